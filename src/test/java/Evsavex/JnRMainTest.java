/*
 * Runs the JnR plug-in inside the Server class against a fresh temporary folder and checks its
 * behaviour only through what is printed to System.out and the files it leaves in plugins/JnR.
 * Each test starts a new Server in start(), which enables the plug-in and prints its startup line.
 * Tests call printed() to drain the buffer before the step under test, so each assertion sees only
 * that step's output. Stopping and constructing another Server on the same folder simulates a
 * restart.
 */
package Evsavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server, reading what the console prints. */
class JnRMainTest {

	  /**
	   * Built from the § codes ChatColor prints, so they must match the plug-in's colours
	   * character for character.
	   */
	  private static final String FINISHED = "\u00a7eYou finished the\u00a7b\u00a7l JUMP\u00a7c\u00a7ln\u00a7b\u00a7lRUN \n";
	  private static final String BANNER = "\u00a7e[ \u00a7b\u00a7lJUMP\u00a7c\u00a7ln\u00a7b\u00a7lRUN \u00a7e\u00a7l]\n";

	  /**
	   * JUnit injects a new empty directory for each test, so config and store never leak between
	   * tests.
	   */
	  @TempDir
	  File folder;
	  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	  /**
	   * Saved before start() replaces System.out, so restore() can put the real console back.
	   */
	  private final PrintStream console = System.out;
	  private Server server;

	  @BeforeEach
	  void start() throws Exception {
	    // Autoflush makes every println reach the buffer before printed() reads it.
	    System.setOut(new PrintStream(out, true, "UTF-8"));
	    server = new Server(folder);
	  }

	  @AfterEach
	  void restore() {
	    System.setOut(console);
	  }

	  /** What the console printed since the last call. */
	  private String printed() {
	    String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
	    // Emptying the buffer makes the next call return only later output.
	    out.reset();
	    return text;
	  }

	  private File config() {
	    return new File(folder, "plugins/JnR/config.yml");
	  }

	  private File store() {
	    return new File(folder, "plugins/JnR/MeineDaten.db");
	  }

	  /** An op writes a JnR sign with that number at x 64 x. */
	  private void sign(int number) {
	    // The writer is an op, so the sign is always accepted. Joining again under the same name
	    // replaces the earlier Builder player.
	    server.writeSign(server.join("Builder", true), number, 64, number, "[JnR]", "" + number);
	  }

	  @Test
	  void enableWritesTheConfigAndBothEndsAreLogged() throws Exception {
	    server.stop();
	    assertEquals("# Plugin coded by ExampleDev. // plugins.example\nItem:\n  ItemID: 264\n  Amount: 1\n",
	      new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8));
	    // Both lines come straight from the plug-in, so they have no "[to ...]" prefix.
	    assertEquals("[JnR] Enabled. Coded by ExampleDev\n[JnR] Disabled. Coded by ExampleDev\n", printed());
	  }

	  @Test
	  void theConfiguredRewardIsKeptAndGiven() throws Exception {
	    server.stop();
	    // Keys in a different order and non-default values show the plug-in reads the file rather
	    // than rewriting defaults.
	    Files.write(config().toPath(), "Item:\n  Amount: 5\n  ItemID: 3\n".getBytes(StandardCharsets.UTF_8));
	    server = new Server(folder);
	    assertTrue(new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8).contains("Amount: 5\n  ItemID: 3\n"));
	    sign(1);
	    server.click(server.join("Alex", false), 1, 64, 1, Action.RIGHT_CLICK_BLOCK);
	    // Only the end is checked, because the lines before the reward depend on whether a spawn
	    // exists.
	    assertTrue(printed().endsWith("Alex receives 5 x item 3\n"));
	  }

	  @Test
	  void jnrAloneShowsTheBannerAndTheUsage() {
	    Player alex = server.join("Alex", false);
	    printed();
	    server.dispatch(alex, "jnr");
	    // The last line is the plugin.yml usage that Server.dispatch sends when onCommand returns
	    // false, with <command> replaced by the typed word "jnr".
	    assertEquals("[to Alex] " + BANNER + "[to Alex] \u00a7e/JnR help \u00a7b= See all Commands.\n[to Alex] /jnr [help|setspawn]\n", printed());
	  }

	  @Test
	  void helpListsTheCommands() {
	    Player alex = server.join("Alex", false);
	    printed();
	    // Mixed case still matches, because dispatch compares command names with equalsIgnoreCase.
	    server.dispatch(alex, "JnR help");
	    assertEquals("[to Alex] " + BANNER + "[to Alex] \u00a7e/JnR setspawn \u00a7b= SetSpawn-Point. Just for Admins with:\n"
	      + "[to Alex] \u00a7cJnR.admin\n[to Alex] \u00a7bCoded by ExampleDev\n", printed());
	  }

	  @Test
	  void setspawnNeedsAdminAndAPlayer() throws Exception {
	    Player alex = server.join("Alex", false);
	    printed();
	    server.dispatch(server.getConsoleSender(), "JnR setspawn");
	    assertEquals("Just Ingame\n", printed());
	    server.dispatch(alex, "JnR setspawn");
	    assertEquals("[to Alex] \u00a7cYou dont have Permissions.\n", printed());
	    alex.addPermission("JnR.admin");
	    // The block coordinates are floored, so 7.5 70.2 -3.5 becomes 7 70 -4 in the teleport line
	    // below.
	    alex.teleport(new Location(server.getWorld("world"), 7.5, 70.2, -3.5));
	    server.dispatch(alex, "JnR setspawn");
	    sign(2);
	    printed();
	    // An op clicks because ops are rewarded on every click, so an earlier click cannot block
	    // this one.
	    server.click(server.join("Op", true), 2, 64, 2, Action.RIGHT_CLICK_BLOCK);
	    assertEquals("[to Op] " + FINISHED + "Op teleported to world 7 70 -4\nOp receives 1 x item 264\n", printed());
	    store().delete();
	    store().mkdir();
	    // A non-empty directory at the store's path makes the replacing move fail, so setValue
	    // throws UncheckedIOException before anything is printed.
	    new File(store(), "in the way").createNewFile();
	    assertThrows(UncheckedIOException.class, () -> server.dispatch(alex, "JnR setspawn"));
	    assertEquals("", printed());
	  }

	  @Test
	  void signsAreMadeOnlyWithCreatePermission() {
	    Player alex = server.join("Alex", false);
	    printed();
	    server.writeSign(alex, 1, 64, 1, "[JnR]", "3");
	    // Without JnR.create the sign is broken, and writeSign then skips setLines because the
	    // block is no longer a sign.
	    assertEquals("[to Alex] \u00a7cYou dont have Permissions.\nblock broken at world 1 64 1\n", printed());
	    server.writeSign(alex, 1, 64, 1, "[Shop]", "3");
	    // Lines that are not given are padded with empty strings to four.
	    assertEquals("sign written at world 1 64 1: [Shop] | 3 |  | \n", printed());
	    alex.addPermission("JnR.create");
	    for (int number = 1; number <= 4; number++) {
	      server.writeSign(alex, number, 64, number, "[JnR]", "" + number);
	      assertEquals("[to Alex] \u00a7aSuccessful created.\nsign written at world " + number + " 64 " + number
	        + ": \u00a79[JnR] | \u00a7a" + number + " |  | \n", printed());
	    }
	  }

	  @Test
	  void eachSignGivesOncePerDayToPlayersAndAlwaysToOps() {
	    Player alex = server.join("Alex", false);
	    Player op = server.join("Op", true);
	    // Alex has no spawn set in this fresh folder, so each first click reports no location
	    // before the reward.
	    String given = "[to Alex] " + FINISHED + "[to Alex] \u00a7cNo Location found!\nAlex receives 1 x item 264\n";
	    for (int number = 1; number <= 4; number++) {
	      sign(number);
	      printed();
	      server.click(alex, number, 64, number, Action.RIGHT_CLICK_BLOCK);
	      assertEquals(given, printed());
	      server.click(alex, number, 64, number, Action.RIGHT_CLICK_BLOCK);
	      assertEquals("[to Alex] \u00a7cYou can just click all \u00a7724 Hours.\n", printed());
	      server.click(op, number, 64, number, Action.RIGHT_CLICK_BLOCK);
	      server.click(op, number, 64, number, Action.RIGHT_CLICK_BLOCK);
	      // Counting split pieces minus one gives how often the reward line appeared: both op
	      // clicks pay.
	      assertEquals(2, printed().split("Op receives 1 x item 264").length - 1);
	    }
	    // At 20 ticks a second, 24 hours is 1728000 ticks, so this stops one tick short and the
	    // sign is still locked.
	    server.getScheduler().advance(1727999);
	    server.click(alex, 4, 64, 4, Action.RIGHT_CLICK_BLOCK);
	    assertTrue(printed().contains("24 Hours."));
	    server.getScheduler().advance(1);
	    server.click(alex, 4, 64, 4, Action.RIGHT_CLICK_BLOCK);
	    assertEquals(given, printed());
	  }

	  @Test
	  void leftClicksAndOtherBlocksDoNothing() {
	    sign(1);
	    server.writeSign(server.join("Op", true), 5, 64, 5, "Hello", "1");
	    printed();
	    Player alex = server.join("Alex", false);
	    server.click(alex, 1, 64, 1, Action.LEFT_CLICK_BLOCK);
	    server.click(alex, 5, 64, 5, Action.RIGHT_CLICK_BLOCK);
	    server.click(alex, 6, 64, 6, Action.RIGHT_CLICK_BLOCK);
	    // A left click, a sign without [JnR] and an air block at 6 64 6 all produce no output.
	    assertEquals("", printed());
	  }

	  @Test
	  void theSpawnOutlastsARestart() throws Exception {
	    Player op = server.join("Op", true);
	    op.teleport(new Location(server.getWorld("nether"), 1, 40, 2));
	    server.dispatch(op, "jnr setspawn");
	    server.stop();
	    server = new Server(folder);
	    sign(3);
	    printed();
	    server.click(server.join("Alex", false), 3, 64, 3, Action.RIGHT_CLICK_BLOCK);
	    assertTrue(printed().contains("Alex teleported to nether 1 40 2\n"));
	    // The spawn was saved, so the store file exists and is not empty.
	    assertFalse(store().length() == 0);
	    server.stop();
	    Files.write(store().toPath(), "not a store".getBytes(StandardCharsets.UTF_8));
	    // An unreadable store makes enabling fail with IllegalStateException, and the next line
	    // checks the file was left unchanged.
	    assertThrows(IllegalStateException.class, () -> new Server(folder));
	    assertEquals("not a store", new String(Files.readAllBytes(store().toPath()), StandardCharsets.UTF_8));
	  }
	}
