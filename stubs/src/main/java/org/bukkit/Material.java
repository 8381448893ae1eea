// Stand-in for the Bukkit API, which no registry reachable here serves: only what the project calls.
package org.bukkit;

public enum Material {
	STICK, SULPHUR
}
