/*
 * Feeds scripted console lines to the stub server and compares its printed output for the /ezchop
 * replies, the setting surviving a restart, and which blocks each break removes.
 */
package me.bralator.plugins;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Server;
import org.junit.*;

public class EZChopTest {
	@Before
	public void freshConfig() {
		// Removes the saved setting so one test's /ezchop on cannot carry into the other test.
		new File("plugins/EZChop/config.yml").delete();
	}

	// What the console prints for the input, colour codes left out.
	private String run(String input) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(null);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	@Test
	public void commandsAndRestart() throws Exception {
		String usage = "/ezchop <on|off|get>\n", get = "enableEZChop =  ";
		assertEquals(usage + usage + get + "false\nEZChop has been enabled.\n" + get
				+ "true\nEZChop has been disabled.\n" + get + "false\n",
				run("/ezchop\n/ezchop x\n/ezchop get\n/ezchop on\n/ezchop get\n/ezchop off\n/ezchop get\n"));
		// A fresh server run reads config.yml again, so get showing true proves that on was saved.
		run("/ezchop on\n");
		assertEquals(get + "true\n", run("/ezchop get\n"));
	}

	@Test
	public void chopping() throws Exception {
		// Enabled, breaking 0 1 0 also takes the logs at 0 2 0, 1 3 1 and 1 4 0, but not the
		// leaves or 3 1 0; disabled, only the broken block goes.
		assertEquals("EZChop has been enabled.\n{0 0 0=DIRT, 0 1 0=LOG_2, 0 3 0=LEAVES, 1 3 1=LOG_2, 1 4 0=LOG, 3 1 0=LOG}\n"
				+ "{0 0 0=DIRT, 0 3 0=LEAVES, 3 1 0=LOG}\nEZChop has been disabled.\n{0 0 0=DIRT, 0 2 0=LOG, 0 3 0=LEAVES, 3 1 0=LOG}\n",
				run("/ezchop on\nDIRT 0 0 0\nLOG_2 0 1 0\nLOG 0 2 0\nLOG_2 1 3 1\nLOG 1 4 0\nLEAVES 0 3 0\nLOG 3 1 0\n"
						+ "break 0 2 0\nLOG 0 2 0\nbreak 0 1 0\n/ezchop off\nLOG 0 1 0\nLOG 0 2 0\nbreak 0 1 0\n"));
	}
}
