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
	 * JUnit makes a new folder before each test and deletes it afterwards, so each test starts
	 * with no config.yml.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Loads the plug-in from its plugin.yml in the stand-in server, types the input and returns what is printed. */
	private String run(String input, String... players) throws Exception {
		return ConsoleServer.run(getClass().getClassLoader(), folder.getRoot(), input, players);
	}

	private File config() {
		// The data folder is folder/plugins/ followed by the name from plugin.yml, so this path
		// assumes the descriptor names the plug-in Fakie.
		return new File(folder.getRoot(), "plugins/Fakie/config.yml");
	}

	@Test
	public void enableWritesTheDefaultsAndDisableSaysSo() throws Exception {
		String printed = run("");
		// startsWith, not contains: the enable line must be the very first thing printed.
		assertTrue(printed.startsWith("[Fakie] Enabled Fakie v2.0"));
		assertTrue(printed.contains("[Fakie] Disabled Fakie v2.0"));
		YamlConfiguration config = YamlConfiguration.loadConfiguration(config());
		// The keys are nested under a top-level config: map and are read here through dotted
		// paths.
		assertEquals("&e{player} left the game.", config.getString("config.leave"));
		assertEquals("&e{player} joined the game.", config.getString("config.join"));
		assertEquals("&a[{group}]&f{name}: {message}", config.getString("config.format"));
		assertEquals("&f{player} is now AFK", config.getString("config.afk"));
		assertEquals("&f{player} is no longer AFK", config.getString("config.unafk"));
	}

	@Test
	public void anExistingConfigIsKeptAndUsed() throws Exception {
		// Only config.join is set. The expected chat line shows that &b becomes §b and that
		// {player} is filled in, and the byte-exact compare afterwards shows the plug-in neither
		// rewrote the file nor added the missing defaults.
		String yml = "config:\n  join: '&b{player} is back'\n";
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yml.getBytes("UTF-8"));
		assertTrue(run("Alex /fakie join\n", "Alex:op").contains("[Alex] §bAlex is back"));
		assertEquals(yml, new String(Files.readAllBytes(config().toPath()), "UTF-8"));
	}

	@Test
	public void joinAndLeaveGoToEveryPlayer() throws Exception {
		// Bo holds no nodes yet still gets the broadcasts. The "[Alex]" line shows that the sender
		// receives them too.
		String printed = run("Alex /fakie join\nAlex /fakie leave\n", "Alex:fakie.join,fakie.leave", "Bo");
		assertTrue(printed.contains("[Alex] §eAlex joined the game."));
		assertTrue(printed.contains("[Bo] §eAlex joined the game."));
		assertTrue(printed.contains("[Bo] §eAlex left the game."));
	}

	@Test
	public void sayFormatsGroupNameAndTheWholeMessage() throws Exception {
		// Words after the name are joined back with spaces, and the group word null gives empty
		// brackets.
		String printed = run("Alex /fakie say Admin Steve hello there\nAlex /fakie say null Steve hi\n", "Alex:fakie.say", "Bo");
		assertTrue(printed.contains("[Bo] §a[Admin]§fSteve: hello there"));
		assertTrue(printed.contains("[Bo] §a[]§fSteve: hi"));
	}

	@Test
	public void afkOnOffAndAnyOtherWord() throws Exception {
		// The error for "maybe" goes only to the sender; the assertFalse checks that Bo gets no §4
		// line.
		String printed = run("Alex /fakie afk on\nAlex /fakie afk off\nAlex /fakie afk maybe\n", "Alex:fakie.afk", "Bo");
		assertTrue(printed.contains("[Bo] §fAlex is now AFK"));
		assertTrue(printed.contains("[Bo] §fAlex is no longer AFK"));
		assertTrue(printed.contains("[Alex] §4Unrecognised argument: maybe"));
		assertFalse(printed.contains("[Bo] §4"));
	}

	@Test
	public void hideAndShow() throws Exception {
		// hidePlayer is called for Bo but not for Alex himself. The second run is a new server in
		// the same folder, and show still sends the reappear texts.
		String printed = run("Alex /fakie hide\n", "Alex:fakie.hide", "Bo");
		assertTrue(printed.contains("[Bo] can no longer see Alex"));
		assertFalse(printed.contains("[Alex] can no longer see"));
		assertTrue(printed.contains("[Bo] §eAlex left the game."));
		assertTrue(printed.contains("[Alex] §eYou have turned §6invisible."));
		printed = run("Alex /fakie show\n", "Alex:fakie.hide", "Bo");
		assertTrue(printed.contains("[Bo] can see Alex again"));
		assertTrue(printed.contains("[Bo] §eAlex joined the game."));
		assertTrue(printed.contains("[Alex] §eYou have §6reappeared."));
	}

	@Test
	public void help() throws Exception {
		String printed = run("Alex /fakie help\n", "Alex:fakie.help");
		assertTrue(printed.contains("[Alex] §6[Fakie] Commands:"));
		assertTrue(printed.contains("§e-/fakie say <group> <name> <message>§f: Broadcasts a fake chat message."));
	}

	@Test
	public void withoutTheNodeOnlyAnOperatorPasses() throws Exception {
		// Alex holds only fakie.leave, so join is refused and no join text goes out. Bo is an
		// operator without any nodes and passes.
		String printed = run("Alex /fakie join\nBo /fakie leave\n", "Alex:fakie.leave", "Bo:op");
		assertTrue(printed.contains("[Alex] §4You do not have access to this command."));
		assertFalse(printed.contains("joined the game"));
		assertTrue(printed.contains("[Alex] §eBo left the game."));
	}

	@Test
	public void aWrongArgumentCountOrSubcommandIsNotRecognisedAndTheConsoleIsIgnored() throws Exception {
		String printed = run("Alex /fakie say Admin Steve\nAlex /fakie dance\nconsole /fakie join\n", "Alex:op");
		// split drops trailing empty strings, but each message is followed by a newline, so 3
		// pieces means exactly two occurrences: one for the short say and one for dance. The
		// console line prints nothing at all.
		assertEquals(3, printed.split("not recognised").length);
		assertFalse(printed.contains("[Alex] §a"));
		assertFalse(printed.contains("[console]"));
		assertFalse(printed.contains("joined the game"));
	}
}
