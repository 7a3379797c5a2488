package org.pelrirel.village.platform;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies the village engine with the files of its asset archive.
 */
public interface AssetsListener {

    InputStream getInputStream(String path) throws IOException;
}
