/*
 * Turns a content URI back into a file: the first path segment names an entry in rootsByName, the
 * rest is decoded as a path under that root, and the canonical result is returned only if it stays
 * at or below the root.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class ConfiguredRootPathStrategy {
    public final String authority;
    public final HashMap<String, File> rootsByName = new HashMap<String, File>();

    public ConfiguredRootPathStrategy(String authority) {
        this.authority = authority;
    }

    public final File getFileForUri(Uri uri) {
        File resolved;
        String encodedPath = uri.getEncodedPath();
        // 47 is '/', searched from index 1 to skip the leading slash; for "/cache/a%20b.txt" the
        // root name is "cache" and the relative path decodes to "a b.txt".
        int slash = encodedPath.indexOf(47, 1);
        String rootName = Uri.decode(encodedPath.substring(1, slash));
        String relativePath = Uri.decode(encodedPath.substring(slash + 1));
        File root = this.rootsByName.get(rootName);

        if (root != null) {
            File file = new File(root, relativePath);
            try {
                // Canonicalizing resolves ".." segments before the prefix check, so "/cache/../x"
                // cannot pass as a child of the cache root.
                resolved = file.getCanonicalFile();
            }
            catch (IOException cause) {
                yw1.w(file, "Failed to resolve canonical path for ");
                return null;
            }
            String resolvedPath = resolved.getPath();
            String rootPath = root.getPath();
            String normalizedResolved = FileProvider.a(resolvedPath);
            String normalizedRoot = FileProvider.a(rootPath);
            // Requiring the root plus '/' as prefix keeps root "/data/files" from matching
            // "/data/files2/x".
            if (!normalizedResolved.equals(normalizedRoot) && !normalizedResolved.startsWith(normalizedRoot + '/')) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
            return resolved;
        }
        yw1.w(uri, "Unable to find configured root for ");
        return null;
    }
}
