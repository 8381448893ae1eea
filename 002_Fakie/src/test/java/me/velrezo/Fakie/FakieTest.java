package me.velrezo.Fakie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.ConsoleServer;

public class FakieTest {
	/**
	 * A new folder per test means no config or leftover file carries over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Loads the plug-in from its plugin.yml in the stand-in server, types the input and returns what is printed. */
	private String run(String input, String... players) throws Exception {
		return ConsoleServer.run(getClass().getClassLoader(), folder.getRoot(), input, players);
	}

	private File config(String yml) throws Exception {
		File config = new File(folder.getRoot(), "plugins/Fakie/config.yml");
		if (yml != null) {
			config.getParentFile().mkdirs();
			// Each fragment is appended under "config:", so its lines must be indented by two
			// spaces. Passing null only returns the path, for reading what the plug-in wrote.
			Files.write(config.toPath(), ("config:\n" + yml).getBytes("UTF-8"));
		}
		return config;
	}

	private static int count(String printed, String line) {
		// line is a regex, which is why callers escape brackets. The limit -1 keeps trailing empty
		// strings, so n matches always give n+1 pieces: "x[A]y[A]" split on \[A\] gives x, y and
		// "", which counts 2.
		return printed.split(line, -1).length - 1;
	}

	@Test
	public void enableWritesTheTenDefaultsAndTheVersion() throws Exception {
		String printed = run("");
		assertTrue(printed.startsWith("[Fakie] Enabled Fakie v2.1"));
		assertTrue(printed.contains("[Fakie] Disabled Fakie v2.1"));
		YamlConfiguration config = YamlConfiguration.loadConfiguration(config(null));
		assertEquals("&e{player} left the game.", config.getString("config.leave"));
		assertEquals("&e{player} joined the game.", config.getString("config.join"));
		assertEquals("&a[{group}]&f{name}: {message}", config.getString("config.format"));
		assertEquals("&f{player} is now AFK", config.getString("config.afk"));
		assertEquals("&f{player} is no longer AFK", config.getString("config.unafk"));
		// assertEquals with an Object compares Boolean and Integer values. The defaults must
		// therefore be written as YAML booleans and numbers, not as strings.
		assertEquals(false, config.get("config.timer-enabled"));
		assertEquals(5, config.get("config.timer-cooldown"));
		assertEquals(20, config.get("config.timer-timeout"));
		assertEquals(false, config.get("config.leave-on-hide"));
		assertEquals(true, config.get("config.gunpowder"));
	}

	@Test
	public void joinLeaveSayAndAfk() throws Exception {
		String printed = run("Alex /fakie join\nAlex /fakie leave\nAlex /fakie say null Steve hi there\nAlex /fakie afk on\nAlex /fakie afk off\n", "Alex:op", "Bo");
		assertTrue(printed.contains("[Bo] §eAlex joined the game."));
		assertTrue(printed.contains("[Bo] §eAlex left the game."));
		assertTrue(printed.contains("[Bo] §a[]§fSteve: hi there"));
		assertTrue(printed.contains("[Bo] §fAlex is now AFK"));
		assertTrue(printed.contains("[Bo] §fAlex is no longer AFK"));
	}

	@Test
	public void hideOnceThenShow() throws Exception {
		String printed = run("Alex /fakie hide\nAlex /fakie hide\nAlex /fakie show\n", "Alex:fakie.hide", "Bo");
		// One contiguous string pins the order: Bo stops seeing Alex before Alex is told, and the
		// second hide only gets the already-hidden error. Leave-on-hide is off by default, so no
		// game text appears.
		assertTrue(printed.contains("[Bo] can no longer see Alex\n[Alex] §eYou have turned §6invisible.\n[Alex] §cYou are already hidden!\n"));
		assertTrue(printed.contains("[Bo] can see Alex again\n[Alex] §eYou have turned §6visible.\n"));
		assertFalse(printed.contains("the game"));
	}

	@Test
	public void leaveOnHideSendsTheLeaveAndJoinTexts() throws Exception {
		config("  leave-on-hide: true\n  leave: '{player} left'\n  join: '{player} joined'\n");
		String printed = run("Alex /fakie hide\nAlex /fakie show\n", "Alex:fakie.hide", "Bo");
		assertTrue(printed.contains("[Bo] Alex left"));
		assertTrue(printed.contains("[Bo] Alex joined"));
	}

	@Test
	public void theTimerShowsAndHoldsBackAllButTheBypass() throws Exception {
		config("  timer-enabled: true\n  timer-timeout: 1\n  timer-cooldown: 1\n");
		// Trace with a 1 s timeout and a 1 s cooldown: Alex hides at 0 s and is shown again by the
		// timer at about 1 s, so his hide at 1.5 s falls inside the cooldown and is refused. At
		// about 3 s his hide works, which makes two invisible lines. Bo holds the bypass node, so
		// the timer never shows him. His single visible line comes from his own show, and his hide
		// right after it is not held back.
		String printed = run("Alex /fakie hide\nBo /fakie hide\nwait 1.5\nAlex /fakie hide\nBo /fakie show\nBo /fakie hide\nwait 1.5\nAlex /fakie hide\n",
				"Alex:fakie.hide", "Bo:fakie.hide,fakie.timerbypass");
		assertTrue(printed.contains("[Alex] §eYou have turned §6visible.\n[Alex] §cPlease wait 1 seconds before hiding again!\n"));
		assertEquals(2, count(printed, "\\[Alex\\] §eYou have turned §6invisible."));
		assertEquals(1, count(printed, "\\[Bo\\] §eYou have turned §6visible."));
		assertEquals(2, count(printed, "\\[Bo\\] §eYou have turned §6invisible."));
	}

	@Test
	public void aShowBeforeAnyHideWorksAndEndsTheTimeout() throws Exception {
		config("  timer-enabled: true\n  timer-timeout: 1\n  timer-cooldown: 1\n");
		// Show comes first, with nothing hidden, and must not fail. The first hide's timeout is
		// due at about 1 s, inside the 0.8 s wait that ends near 1.3 s. Exactly two visible lines
		// prove that the manual show at 0.5 s cancelled it. The second hide's timeout, due near
		// 1.5 s, falls after the input ends.
		String printed = run("Alex /fakie show\nAlex /fakie hide\nwait 0.5\nAlex /fakie show\nAlex /fakie hide\nwait 0.8\n", "Alex:fakie.hide", "Bo");
		assertFalse(printed.contains("Cannot run"));
		assertEquals(2, count(printed, "\\[Alex\\] §eYou have turned §6visible."));
	}

	@Test
	public void helpNamesDisguise() throws Exception {
		String printed = run("Alex /fakie help\n", "Alex:fakie.help");
		assertTrue(printed.contains("[Alex] §6[Fakie] Commands:"));
		assertTrue(printed.contains("§e-/fakie disguise [player]§f: Disguises you"));
	}

	@Test
	public void disguiseToggles() throws Exception {
		String printed = run("Alex /fakie disguise\nAlex /fakie disguise Steve\nAlex /fakie disguise Steve\nBo /fakie disguise Steve\n", "Alex:fakie.disguise", "Bo");
		assertTrue(printed.contains("[Alex] §4Unrecognised number of arguments!\n[server] Alex is now shown as Steve\n"));
		assertTrue(printed.contains("[Alex] §eYou have been §6disguised §eas §6Steve§e!\n[server] Alex is now shown as Alex\n"));
		assertTrue(printed.contains("[Alex] §eYou have §6undisguised.\n[Bo] §4You do not have access to this command.\n"));
		assertFalse(printed.contains("Bo is now shown"));
	}

	@Test
	public void gunpowderHidesAndShows() throws Exception {
		// STICK does nothing. The first gunpowder click hides and the second shows, so "invisible"
		// appears once. Bo lacks fakie.hide and gets the no-access text.
		String printed = run("Alex right-click STICK\nAlex right-click SULPHUR\nAlex right-click SULPHUR\nBo right-click SULPHUR\n", "Alex:fakie.hide", "Bo");
		assertTrue(printed.contains("[Alex] §eYou have turned §6invisible.\n[Bo] can see Alex again\n[Alex] §eYou have turned §6visible.\n"));
		assertEquals(1, count(printed, "invisible"));
		assertTrue(printed.contains("[Bo] §4You do not have access to this command."));
	}

	@Test
	public void gunpowderOffDoesNothing() throws Exception {
		config("  gunpowder: false\n");
		// With gunpowder off, not a single line is sent to Alex, not even an error.
		assertFalse(run("Alex right-click SULPHUR\n", "Alex:op", "Bo").contains("[Alex]"));
	}

	@Test
	public void theConsoleIsTurnedAway() throws Exception {
		assertTrue(run("console /fakie join\n").contains("[console] You must be a player to use Fakie's commands!"));
	}
}
