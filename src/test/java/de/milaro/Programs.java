package de.milaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the two programs from the compiled classes as child processes, the way a user runs them. */
final class Programs {

	private static final String CLASSES = new File("target/classes").getAbsolutePath();

	private Programs() {
	}

	/** Runs the menu program in dir on the given input lines, which must end with the menu's exit. */
	static String menu(File dir, String... lines) throws Exception {
		String out = run(dir, String.join("\n", lines) + "\n", "de.milaro.MMISFinder");
		assertTrue(out, out.trim().endsWith("Goodbye!!!"));
		return out;
	}

	/** Writes graphs/g.mis, opens it with file > open and goes on with the lines from the main menu. */
	static String menuWithGraph(File dir, String graph, String... lines) throws Exception {
		write(new File(dir, "graphs/g.mis"), graph);
		List<String> all = new ArrayList<>(Arrays.asList("1", "2", "g", "6"));
		all.addAll(Arrays.asList(lines));
		String out = menu(dir, all.toArray(new String[0]));
		assertTrue(out, out.contains("Graph loaded"));
		return out;
	}

	/** Runs the batch program in dir with the given arguments. */
	static String batch(File dir, String... args) throws Exception {
		return run(dir, "", "de.milaro.actions.MMIS", args);
	}

	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static String run(File dir, String input, String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-Xmx256m", "-cp", CLASSES, mainClass));
		cmd.addAll(Arrays.asList(args));
		File out = File.createTempFile("out", ".txt");
		out.deleteOnExit();
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
		try (OutputStream in = p.getOutputStream()) {
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		if (!p.waitFor(60, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			fail("no end within 60 s:\n" + read(out));
		}
		String text = read(out);
		assertEquals(text, 0, p.exitValue());
		return text;
	}
}
