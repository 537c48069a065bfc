package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Contract for reading an object of one type from a file and writing one back.
 */
public interface FileCodec {
    Class getType();

    Object read(File file) throws FileNotFoundException;

    void write(Object obj) throws IOException;
}
