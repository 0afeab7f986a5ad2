/*
 * Input stream wrapper that counts the bytes its read calls deliver, exposed through the static
 * getBytesRead.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {
	private int bytesRead = 0;

	// Accessor constructor used by DiskBasedCache.
	public CountingInputStream(InputStream in, Object unused) {
		this(in);
	}
	
	public static int getBytesRead(CountingInputStream s) {
		return s.bytesRead;
	}
	
	private CountingInputStream(InputStream in) {
		super(in);
	}

	@Override
	public int read() throws IOException {
		int i = super.read();
		if (i != -1) bytesRead++;
		return i;
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
			throws IOException {
		int read = super.read(buffer, offset, length);
		// An end-of-stream -1 adds nothing; bytes passed over by skip are not counted either, as
		// skip is not overridden.
		if (read != -1) bytesRead += read;
		return read;
	}
}
