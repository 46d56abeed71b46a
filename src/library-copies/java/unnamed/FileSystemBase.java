/*
 * Abstract file-system API whose static initializer chooses the shared SYSTEM instance. It uses
 * the NIO-backed implementation when java.nio.file.Files can be loaded and the plain one
 * otherwise. Subclasses supply the path operations, and exists is built on metadataOrNull.
 */
package unnamed;

import java.util.Objects;

public abstract class FileSystemBase {
    public static final PlainFileSystem SYSTEM;

    static {
        PlainFileSystem fileSystem;
        // Prefer the NIO-backed file system when java.nio.file is available
        try {
            Class.forName("java.nio.file.Files");
            fileSystem = new NioFileSystem();
        } catch (ClassNotFoundException e) {
            fileSystem = new PlainFileSystem();
        }
        SYSTEM = fileSystem;
        String separator = Path.separator;
        String property = System.getProperty("java.io.tmpdir");
        PathParsing.toPath(property, false);
        ClassLoader classLoader = ResourceFileSystem.class.getClassLoader();
        Objects.requireNonNull(classLoader);
        new ResourceFileSystem(classLoader);
    }

    public abstract Source appendingSink(Path path);

    public abstract void copy(Path from, Path to);

    public abstract void createDirectory(Path path);

    public abstract void delete(Path path);

    /**
     * A path counts as existing exactly when metadataOrNull returns non-null, so this result
     * depends entirely on that method returning null for missing paths.
     */
    public final boolean exists(Path path) {
        return metadataOrNull(path) != null;
    }

    public abstract FileMetadata metadataOrNull(Path path);

    public abstract FileStream sink(Path path);

    public abstract FileStream source(Path path);
}
