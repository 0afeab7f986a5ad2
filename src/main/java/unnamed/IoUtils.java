/*
 * Helpers for reading whole streams or content URIs into byte arrays, with or without a size cap,
 * plus package version lookup, file-name cleanup and a check that an intent's extras can be
 * unparceled. The reading methods report failure by returning null or false rather than throwing.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
	/**
	 * Returns null when the URI can't be opened or reading fails; the stream is closed either way,
	 * and close errors are ignored.
	 */
	public static byte[] readUriBytes(Uri uri, ContentResolver cr) {
		InputStream is;
		try {
			is = cr.openInputStream(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		byte[] bytes = readStreamBytes(is);
		try {
			is.close();
		} catch (IOException e) {
		}
		return bytes;
	}

	/**
	 * Reads at most maxBytes and silently leaves anything beyond unread, so a result of exactly
	 * maxBytes may be a truncated source.
	 */
	public static byte[] readUriBytesLimited(Uri uri, long maxBytes,
			ContentResolver cr) {
		InputStream is;
		try {
			is = cr.openInputStream(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		byte[] bytes = readStreamBytesLimited(is, maxBytes);
		try {
			is.close();
		} catch (IOException e) {
		}
		return bytes;
	}

	public static boolean copyStream(InputStream in, OutputStream out) {
		// Copies in 1 KB chunks until read returns -1, which gives true; an IOException from
		// reading or writing ends the copy with false and leaves partial output.
		byte[] buf = new byte[1024];
		while (true) {
			int nread;
			try {
				nread = in.read(buf);
				if (nread == -1)
					return true;
				out.write(buf, 0, nread);
				continue;
			} catch (IOException e) {
				break;
			}
		}
		return false;
	}

	public static boolean copyStreamLimited(InputStream in, OutputStream out,
			long maxBytes) {
		final int BUFSIZE = 1024;
		byte[] buf = new byte[BUFSIZE];
		while (true) {
			// Stops once the budget is spent, even if the stream has more. For example, maxBytes
			// 2500 reads chunks of 1024, 1024 and 452, then returns true. A zero or negative
			// budget copies nothing.
			if (maxBytes <= 0l)
				break;
			int tryRead = maxBytes > BUFSIZE ? BUFSIZE : (int) maxBytes;
			int nread;
			try {
				nread = in.read(buf, 0, tryRead);
				if (nread == -1)
					return true;
				out.write(buf, 0, nread);
				maxBytes -= nread;
				continue;
			} catch (IOException e) {
				return false;
			}
		}
		return true;
	}

	public static byte[] readStreamBytes(InputStream is) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!copyStream(is, os))
			return null;
		return os.toByteArray();
	}

	public static byte[] readStreamBytesLimited(InputStream is, long maxBytes) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!copyStreamLimited(is, os, maxBytes))
			return null;
		return os.toByteArray();
	}

	public static int getVersionCode(Context app) {
		PackageInfo info = getPackageInfo(app);
		return info.versionCode;
	}

	public static String getVersionName(Application app) {
		PackageInfo info = getPackageInfo(app);
		return info.versionName;
	}

	private static PackageInfo getPackageInfo(Context app) {
		PackageInfo info = null;
		try {
			info = app.getPackageManager().getPackageInfo(app.getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return info;
	}

	/**
	 * Example: "a<b>:c?" becomes "a(b)-c ". Control and undefined characters are first set to NUL,
	 * and the replace call then deletes every NUL.
	 */
	public static String sanitizeFileName(String in, String replace) {
		char[] chars = in.toCharArray();
		char dash = '-';
		for (int i = 0, count = chars.length; i < count;) {
			char c = chars[i];
			switch (c) {
			case '<':
			case '[':
				c = '(';
				break;
			case '>':
			case ']':
				c = ')';
				break;
			case '"':
			case '?':
			case '\\':
			case '|':
				c = ' ';
				break;
			case '*':
			case '+':
			case '/':
			case ':':
				c = dash;
				break;
			default:
				if (Character.isISOControl(c) || !Character.isDefined(c)) {
					c = 0;
				}
			}
			chars[i++] = c;
		}
		String ret = new String(chars);
		ret = ret.replace("\00", "");
		return ret;
	}

	public static boolean isIntentExtrasReadable(Intent intent) {
		// Any exception while getting or unparceling the extras yields false.
		try {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// forces the extras to be unparceled, so unreadable extras throw here
				extras.containsKey(null);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
