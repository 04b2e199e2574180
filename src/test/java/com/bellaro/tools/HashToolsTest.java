/*
 * Tests HashTools. md5Digest gives upper-case hex, and toBytes, isValidate and bytetohex work on
 * those digests. TST prints the digest of "NET". GetFileHashCode hashes a file by algorithm name
 * and gives lower-case hex, and getMd5BySHA1 returns the SHA-1 hex.
 */
package com.bellaro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HashToolsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void md5DigestAndValidate() throws Exception {
		assertEquals("347AADFC505A4BC6B2F9D81363D2331C", HashTools.md5Digest("NET"));
		// "gold" 的 MD5 含有小于 0x10 的字节
		String gold = HashTools.md5Digest("gold");
		assertEquals("E07E81C20CF5935F5225765F0AF81755", gold);
		// isValidate accepts the digest bytes from toBytes; it is true for "gold" and false for
		// "coin".
		assertTrue(HashTools.isValidate(HashTools.toBytes(gold), "gold"));
		assertFalse(HashTools.isValidate(HashTools.toBytes(gold), "coin"));
		// Each byte is padded to two upper-case digits: 0x0F gives "0F", 0xA0 gives "A0" and 0
		// gives "00".
		assertEquals("0FA000", HashTools.bytetohex(new byte[] { 0x0F, (byte) 0xA0, 0 }));
	}

	@Test
	public void tstPrintsTheDigestOfNet() {
		// System.out is restored in finally, so a throwing TST cannot leave later tests printing
		// into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			HashTools.TST();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("347AADFC505A4BC6B2F9D81363D2331C"));
	}

	@Test
	public void fileHashByMode() throws Exception {
		File file = tmp.newFile("data.txt");
		Files.write(file.toPath(), "hello".getBytes("UTF-8"));
		String sha1 = "aaf4c61ddcc5e8a2dabede0f3b482cd9aea9434d";
		String md5 = "5d41402abc4b2a76b9719d911017c592";
		// The name is matched without regard to case ("sha-1", "md5", "MD5"), and "CRC32" gives
		// the MD5 value.
		assertEquals(sha1, HashTools.GetFileHashCode(file, "sha-1"));
		assertEquals(md5, HashTools.GetFileHashCode(file, "md5"));
		assertEquals(md5, HashTools.GetFileHashCode(file, "CRC32"));
		assertEquals(sha1, HashTools.getMd5BySHA1(file));
		// A missing file gives null instead of an exception.
		assertNull(HashTools.GetFileHashCode(new File(tmp.getRoot(), "missing"), "MD5"));

		// 摘要以小于 0x10 的字节开头时保留前导零
		Files.write(file.toPath(), "f81".getBytes("UTF-8"));
		assertEquals("04f0be90cf364fb98eb0f728ce007201", HashTools.GetFileHashCode(file, "MD5"));
		assertEquals("0204832ca742ff960e422aa7ab48482b00b10769", HashTools.getMd5BySHA1(file));
	}
}
