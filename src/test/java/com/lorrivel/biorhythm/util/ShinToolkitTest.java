/*
 * Pins ShinToolkit's helpers with small examples: delimited substrings and replacements, numeric
 * and text fallbacks, byte and Object array searches, file names, file copying and listing, mail
 * parsing, and finding a live thread by name. Each assertion fixes one edge case, such as a
 * missing delimiter, a null input or an out-of-range offset.
 */
package com.lorrivel.biorhythm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ShinToolkitTest {
	/**
	 * getFileText ends every line with the platform separator, the last line included.
	 */
	static final String LS = System.getProperty("line.separator");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static void assertRange(int start, int end, Range range) {
		assertEquals(start, range.start);
		assertEquals(end, range.end);
	}

	@Test
	public void strings() {
		// The Range covers only the text between the delimiters, inclusive: in "a[b]c[d]" the b
		// sits at 2, and a search from 4 finds d at 6.
		assertRange(2, 2, ShinToolkit.getSubstring("a[b]c[d]", "[", "]", 0));
		assertRange(6, 6, ShinToolkit.getSubstring("a[b]c[d]", "[", "]", 4));
		// There is no "[" at or after index 2, so the result is null.
		assertNull(ShinToolkit.getSubstring("a[b]c", "[", "]", 2));
		// Delimiters match in any case, so "Zz" is found at indexes 4 to 5.
		assertRange(4, 5, ShinToolkit.getSubstringIgnoreCase("x<B>Zz</b>", "<b>", "</B>", 0));

		assertEquals("aYYbYY", ShinToolkit.replaceStr("aXbX", "X", "YY"));

		// The delimiters are replaced along with their content. If there is no matching end
		// delimiter, the string is returned unchanged.
		assertEquals("xQz", ShinToolkit.replaceFirstRange("x<a>y</a>z", "<a>", "</a>", "Q"));
		assertEquals("x<a>yz", ShinToolkit.replaceFirstRange("x<a>yz", "<a>", "</a>", "Q"));
		assertEquals("x<a>yz", ShinToolkit.replaceFirstRange("x<a>yz", "<a>", "]", "Q"));
		// Starting at index 8 skips "<a>1</a>", which is 8 characters long, so the second pair is
		// replaced.
		assertEquals("<a>1</a>Q", ShinToolkit.replaceFirstRange("<a>1</a><a>2</a>", 8, "<a>", "</a>", "Q"));

		assertEquals(42, ShinToolkit.getInt("42", 7));
		// Text that does not parse falls back to the default, here 7.
		assertEquals(7, ShinToolkit.getInt("4x2", 7));
		assertEquals("hi", ShinToolkit.getASCII("hi".getBytes()));
		assertEquals("", ShinToolkit.getASCII(null));
		assertEquals("dir/", ShinToolkit.setEndWith("dir", "/"));
		assertEquals("dir/", ShinToolkit.setEndWith("dir/", "/"));
	}

	@Test
	public void arrays() {
		byte[] ba = {5, 1, 5, 5};
		assertArrayEquals(new byte[] {1, 2, 3}, ShinToolkit.concat(new byte[] {1, 2}, new byte[] {3}));
		assertNull(ShinToolkit.concat(null, ba));

		// The fives in ba sit at 0, 2 and 3. The expected values fit the third occurrence at index
		// 3 and a missing fourth.
		assertEquals(3, ShinToolkit.getIdx((byte)5, ba, 0, 3));
		assertEquals(-1, ShinToolkit.getIdx((byte)5, ba, 0, 4));
		assertEquals(2, ShinToolkit.getNextIdx((byte)5, ba, 1));
		// The pattern {5,5} first occurs at index 2. A pattern that appears nowhere in the array
		// gives -1.
		assertEquals(2, ShinToolkit.getNextIdx(new byte[] {5, 5}, ba, 0));
		assertEquals(-1, ShinToolkit.getNextIdx(new byte[] {1, 5, 5, 5}, ba, 0));
		// A null element before the match does not stop the Object search.
		assertEquals(2, ShinToolkit.getNextIdx("b", new Object[] {"a", null, "b"}, 0));
		assertEquals(3, ShinToolkit.getLastIdx((byte)5, ba));

		assertTrue(ShinToolkit.equals(ba, 2, new byte[] {5, 5}, 0, 2));
		assertFalse(ShinToolkit.equals(ba, 0, new byte[] {5, 5}, 0, 2));
		// From offset 3 only one byte is left for a 2-byte compare, and the result is false.
		assertFalse(ShinToolkit.equals(ba, 3, new byte[] {5, 5}, 0, 2));
	}

	@Test
	public void files() throws Exception {
		// The directory's dot is ignored, and only the last extension is removed.
		assertEquals("report.tar", ShinToolkit.getFileTitle("dir.d/report.tar.gz"));
		assertEquals("txt", ShinToolkit.getFileExt("dir.d/a.txt", false));
		assertEquals(".txt", ShinToolkit.getFileExt("a.txt", true));
		assertEquals("", ShinToolkit.getFileExt("dir.d/a", true));

		File dir = tmp.getRoot();
		String a = new File(dir, "a.txt").getPath();
		String b = new File(dir, "b.txt").getPath();
		String c = new File(dir, "c.txt").getPath();
		// writeFile returns true on success. The "\n" breaks come back from getFileText as LS.
		assertTrue(ShinToolkit.writeFile(a, "one\ntwo"));
		assertEquals("one" + LS + "two" + LS, ShinToolkit.getFileText(a));

		assertTrue(ShinToolkit.copyFile(a, b, false));
		assertTrue(new File(a).exists());
		// With true, copyFile moves the file, so b no longer exists. With false, it keeps the
		// source.
		assertTrue(ShinToolkit.copyFile(b, c, true));
		assertFalse(new File(b).exists());
		assertEquals(ShinToolkit.getFileText(a), ShinToolkit.getFileText(c));
		// Copying a missing file returns false.
		assertFalse(ShinToolkit.copyFile(b, a, false));

		String[] list = ShinToolkit.getFileList(dir.getPath(), true);
		// The list is sorted because File listing order is unspecified. Each entry is a full path.
		Arrays.sort(list);
		assertArrayEquals(new String[] {a, c}, list);
		// A path to a file instead of a directory gives null.
		assertNull(ShinToolkit.getFileList(a, false));
	}

	@Test
	public void mailFiles() throws Exception {
		String mail = new File(tmp.getRoot(), "mail.txt").getPath();
		ShinToolkit.writeFile(mail, "From: x@y\nSubject:  Hello there \n\nBody\nSubject: kept\n.\nafter\n");
		// The body starts after the first blank line and stops before a line holding only ".".
		// Header-like lines inside the body are kept.
		assertEquals("Body" + LS + "Subject: kept" + LS, ShinToolkit.getMailText(mail));
		// The subject comes from the header, with spaces trimmed from both ends.
		assertEquals("Hello there", ShinToolkit.getMailSubject(mail));
	}

	@Test
	public void isAliveThread() throws Exception {
		// The latch keeps the named thread alive during the checks. The finally block releases it
		// and joins so the thread does not outlive the test.
		CountDownLatch done = new CountDownLatch(1);
		Thread thread = new Thread(() -> {
			try {
				done.await();
			} catch (InterruptedException e) {
			}
		}, "shin-worker");
		thread.start();
		try {
			assertTrue(ShinToolkit.isAliveThread("shin-worker"));
			assertFalse(ShinToolkit.isAliveThread("no-such-thread"));
		} finally {
			done.countDown();
			thread.join();
		}
	}
}
