/*
 * JUnit tests of the FileTools static methods on files in a temporary folder. copyFile creates
 * missing parent folders, and it overwrites an existing target only when the last argument is
 * true. deleteFile and changeFilename are checked for their answers on missing paths and
 * directories, and writetxt for appending or overwriting CRLF-ended lines.
 */
package com.bellaro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileToolsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Both helpers use UTF-8, so the read-back text compares exactly with what was written.
	 */
	private File write(String name, String content) throws Exception {
		File file = new File(tmp.getRoot(), name);
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void copyFileCreatesFoldersAndHonoursOverlay() throws Exception {
		File src = write("src.txt", "new");
		File dest = new File(tmp.getRoot(), "a/b/dest.txt");
		assertTrue(FileTools.copyFile(src.getPath(), dest.getPath(), false));
		assertEquals("new", read(dest));

		File old = write("old.txt", "old");
		// An existing target with overlay false gives false and leaves "old" untouched; the same
		// call with true replaces it.
		assertFalse(FileTools.copyFile(src.getPath(), old.getPath(), false));
		assertEquals("old", read(old));
		assertTrue(FileTools.copyFile(src.getPath(), old.getPath(), true));
		assertEquals("new", read(old));

		// A missing source gives false even with overlay true.
		assertFalse(FileTools.copyFile(new File(tmp.getRoot(), "none").getPath(), dest.getPath(), true));
	}

	@Test
	public void deleteAndRename() throws Exception {
		// A missing path counts as deleted, but a directory is refused.
		assertTrue(FileTools.deleteFile(new File(tmp.getRoot(), "none").getPath()));
		assertFalse(FileTools.deleteFile(tmp.newFolder("dir").getPath()));

		File file = write("a.txt", "x");
		// The new name is a bare file name and lands in the same folder as the old file.
		assertTrue(FileTools.changeFilename(file.getPath(), "b.txt"));
		assertFalse(file.exists());
		assertEquals("x", read(new File(tmp.getRoot(), "b.txt")));
		assertTrue(FileTools.deleteFile(new File(tmp.getRoot(), "b.txt").getPath()));
		assertFalse(new File(tmp.getRoot(), "b.txt").exists());
	}

	@Test
	public void writetxtEndsEachLineInCrLf() throws Exception {
		File log = new File(tmp.getRoot(), "log.txt");
		FileTools.writetxt("a", log.getPath(), false);
		// The third argument chooses append (true) or overwrite (false), and each call adds
		// "\r\n", so "a" then "b" gives "a\r\nb\r\n".
		FileTools.writetxt("b", log.getPath(), true);
		assertEquals("a\r\nb\r\n", read(log));
		FileTools.writetxt("c", log.getPath(), false);
		assertEquals("c\r\n", read(log));
	}
}
