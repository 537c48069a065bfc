/*
 * Closeable, flushable sink that takes byteCount bytes from an okio Buffer and exposes its
 * Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface BufferedSink extends Closeable, Flushable, AutoCloseable {
   void write(Buffer source, long byteCount);

   @Override
   void flush() throws IOException;

   Timeout timeout();

   @Override
   void close();
}
