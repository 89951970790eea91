package unnamed;

import java.io.File;

/**
 * A file or folder a scan looks at.
 */
public class ScanFile extends File {

    public ScanFile(String path) {
        super(path);
    }
}
