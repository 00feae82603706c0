package com.obneria.foundation.config.client.local;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ConfigFileWatcher
 * Used to monitor changes in config directory files and call back to FileActionListener
 */
public class ConfigFileWatcher {

    private static final Logger LOG = LoggerFactory.getLogger(ConfigFileWatcher.class);

    /**
     * Snapshot tree of the watched directory. Each scan diffs the disk against it and replaces
     * children in place.
     */
    private final FileNode rootNode;

    private final Comparator<File> comparator;

    private final FileActionListener listener;

    private AtomicBoolean started = new AtomicBoolean();

    private Thread localConfigFileWatcherThread;

    /**
     * Create a watcher for the given config directory, creating the directory if it is missing.
     *
     * @param configPath         the directory to watch
     * @param fileActionListener the listener notified of file changes
     * @throws IOException
     */
    public ConfigFileWatcher(Path configPath, FileActionListener fileActionListener) throws IOException {

        File watchDir = configPath.toFile();
        if (!watchDir.exists() && !watchDir.mkdirs()) {
            throw new RuntimeException(watchDir.getAbsolutePath() + "  not  exists! ");
        }
        if (!watchDir.isDirectory()) {
            throw new RuntimeException(watchDir.getAbsolutePath() + " is  not  a  directory!");
        }

        rootNode = new FileNode(watchDir);
        listener = fileActionListener;
        // Natural File ordering. checkAndNotify's merge walk relies on stored children and fresh
        // listFiles results being sorted by this same comparator.
        comparator = (s1, s2) -> s1.compareTo(s2);

        // Must run after the comparator is assigned, so the first snapshot is sorted like later
        // scans. Files already present fire no create events.
        initialize();
    }

    public void start() {
        // Only the first start after construction or stop launches a thread, so at most one
        // scanner runs.
        if (started.compareAndSet(false, true)) {
            localConfigFileWatcherThread = new Thread(
                () -> {
                    while (started.get()) {
                        // A failing scan is logged and the loop goes on, so one error does not end
                        // watching.
                        try {
                            // scanner
                            checkConfigFile();
                        } catch (Throwable e) {
                            LOG.error("LocalConfigFileWatcher cause error: " + e.getMessage(), e);
                        }
                        // Polls every 200 ms. The interrupt from stop() ends this thread, even when a
                        // start() has already set started again for a new one.
                        try {
                            Thread.sleep(200);// 200ms
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            );
            localConfigFileWatcherThread.setName("LocalConfigFileWatcher");
            // Daemon, so the watcher does not keep the JVM alive.
            localConfigFileWatcherThread.setDaemon(true);
            localConfigFileWatcherThread.start();

            if (LOG.isDebugEnabled()) {
                LOG.debug("Start ConfigFileWatcher sucess");
            }
        } else {
            if (LOG.isWarnEnabled()) {
                LOG.warn("Start ConfigFileWatcher fail...");
            }
        }
    }

    public void stop() {
        if (started.compareAndSet(true, false)) {
            localConfigFileWatcherThread.interrupt();
            if (LOG.isDebugEnabled()) {
                LOG.debug("Stop ConfigFileWatcher sucess");
            }
        } else {
            if (LOG.isWarnEnabled()) {
                LOG.warn("Stop ConfigFileWatcher fail...");
            }
        }
    }

    public boolean isStarted() {
        return started.get();
    }

    /**
     * Check for file changes.
     */
    private void checkConfigFile() {

        final File rootFile = this.rootNode.getFile();
        // A missing root that was never seen existing fires nothing. A root that vanished reports
        // every known entry as deleted.
        if (rootFile.exists()) {
            // File system exists
            checkAndNotify(this.rootNode, this.rootNode.getChildren(), listFiles(rootFile));
        } else if (this.rootNode.isExists()) {
            // File system has been deleted - notify listeners that everything is gone...
            checkAndNotify(this.rootNode, this.rootNode.getChildren(), new File[0]);
        }
    }

    /**
     * Initialize the observer, capturing a snapshot of the filesystem.
     *
     */
    public void initialize() {

        this.rootNode.refresh(this.rootNode.getFile());
        final FileNode[] children = doListFiles(this.rootNode.getFile(), this.rootNode);
        this.rootNode.setChildren(children);
    }

    /**
     * Compare two file lists for files which have been created, modified or deleted.
     *
     * @param parent   The parent entry
     * @param previous The original list of files
     * @param files    The current list of files
     */
    private void checkAndNotify(FileNode parent, FileNode[] previous, File[] files) {

        // Merge walk over two sorted arrays, with c indexing the current files. Files sorting
        // before the previous entry are new, an equal file is matched, otherwise the previous
        // entry is deleted. For example, previous [a,c] and files [a,b] gives a matched, b
        // created, c deleted.
        int c = 0;
        // Every slot of current gets filled, because each index of files is visited exactly once.
        final FileNode[] current = files.length > 0 ? new FileNode[files.length] : FileNode.EMPTY_ENTRIES;
        for (final FileNode previousEntry : previous) {
            while (c < files.length && comparator.compare(previousEntry.getFile(), files[c]) > 0) {
                current[c] = createFileNode(parent, files[c]);
                doCreate(current[c]);
                c++;
            }
            if (c < files.length && comparator.compare(previousEntry.getFile(), files[c]) == 0) {
                doMatch(previousEntry, files[c]);
                checkAndNotify(previousEntry, previousEntry.getChildren(), listFiles(files[c]));
                current[c] = previousEntry;
                c++;
            } else {
                // A deleted directory reports its descendants as deleted first, then itself.
                checkAndNotify(previousEntry, previousEntry.getChildren(), new File[0]);
                listener.fileAction(previousEntry.getFile(), FileActionType.delete);
            }
        }
        for (; c < files.length; c++) {
            current[c] = createFileNode(parent, files[c]);
            doCreate(current[c]);
        }
        // Children become exactly the files present now; deleted entries drop out of the snapshot.
        parent.setChildren(current);
    }

    /**
     * Create a new FileNode for the specified file.
     *
     * @param parent The parent node for the file
     * @param file   The file to create a node for
     * @return A new FileNode corresponding to the file
     */
    private FileNode createFileNode(FileNode parent, File file) {

        // Builds the whole subtree recursively, so a new directory's contents are in its children
        // and doCreate can report each one.
        final FileNode entry = parent.newChildInstance(file);
        entry.refresh(file);
        final FileNode[] children = doListFiles(file, entry);
        entry.setChildren(children);
        return entry;
    }

    /**
     * Determine if the file has been modified.
     *
     * @param fileNode The file entry
     * @param file     The actual file
     */
    private void doMatch(FileNode fileNode, File file) {
        // Modify fires only when existence, type, timestamp or size differ; file contents are not
        // read.
        if (fileNode.refresh(file)) {
            listener.fileAction(file, FileActionType.modify);
        }
    }

    /**
     * Fire create events for the entry and all of its descendants
     *
     * @param entry The file entry
     */
    private void doCreate(FileNode entry) {
        // Pre-order: a parent is reported before its descendants.
        listener.fileAction(entry.getFile(), FileActionType.create);
        final FileNode[] children = entry.getChildren();
        for (final FileNode child : children) {
            doCreate(child);
        }
    }

    /**
     * List the contents of a directory
     *
     * @param file  The file to list the contents of
     * @param entry the parent entry
     * @return The children of the specified file
     */
    private FileNode[] doListFiles(File file, FileNode entry) {
        final File[] files = listFiles(file);
        final FileNode[] children = files.length > 0 ? new FileNode[files.length] : FileNode.EMPTY_ENTRIES;
        for (int i = 0; i < files.length; i++) {
            children[i] = createFileNode(entry, files[i]);
        }
        return children;
    }

    /**
     * List the contents of a directory.
     *
     * @param file The file to list the contents of
     * @return the sorted directory contents or a zero length array if it is empty or the file is not a directory
     */
    private File[] listFiles(File file) {

        // A non-directory, or a listing that fails and yields null, becomes an empty array. An
        // unreadable directory therefore looks empty and its known children are reported deleted.
        File[] children = null;
        if (file.isDirectory()) {
            children = file.listFiles();
        }
        if (children == null) {
            children = new File[0];
        }
        // Sorting is skipped for zero or one entry.
        if (comparator != null && children.length > 1) {
            Arrays.sort(children, comparator);
        }
        return children;
    }

    /**
     * One snapshot entry: the file plus the attributes last seen for it, and its child entries.
     */
    static class FileNode implements Serializable {

        private static final long serialVersionUID = -8768186470411003278L;

        final static FileNode[] EMPTY_ENTRIES = new FileNode[0];

        private final FileNode parent;

        private FileNode[] children;

        private final File file;

        private String name;

        private boolean exists;

        private boolean directory;

        private long lastModified;

        private long length;

        public FileNode(File file) {
            this(null, file);
        }

        public FileNode(FileNode parent, File file) {

            if (file == null) {
                throw new IllegalArgumentException("File is missing");
            }
            this.file = file;
            this.parent = parent;
            this.name = file.getName();
        }

        /**
         * Returns true when any tracked attribute changed. A missing file stores zero timestamp
         * and length, so the first refresh of an existing file returns true.
         */
        public boolean refresh(File file) {

            final boolean origExists = this.exists;
            final long origLastModified = this.lastModified;
            final boolean origDirectory = this.directory;
            final long origLength = this.length;

            this.name = file.getName();
            this.exists = file.exists();
            this.directory = this.exists && file.isDirectory();
            this.lastModified = this.exists ? file.lastModified() : 0;
            this.length = this.exists && !this.directory ? file.length() : 0;

            return this.exists != origExists || this.lastModified != origLastModified || this.directory != origDirectory || this.length != origLength;
        }


        public FileNode newChildInstance(File file) {
            return new FileNode(this, file);
        }

        public FileNode getParent() {
            return parent;
        }

        public int getLevel() {
            // Depth in the tree: the root is 0, its children 1.
            return parent == null ? 0 : parent.getLevel() + 1;
        }

        public FileNode[] getChildren() {
            // Never returns null, so callers can iterate without checking.
            return children != null ? children : EMPTY_ENTRIES;
        }

        public void setChildren(FileNode[] children) {
            this.children = children;
        }

        public File getFile() {
            return file;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getLastModified() {
            return lastModified;
        }

        public void setLastModified(long lastModified) {
            this.lastModified = lastModified;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public boolean isExists() {
            return exists;
        }

        public void setExists(boolean exists) {
            this.exists = exists;
        }

        public boolean isDirectory() {
            return directory;
        }

        public void setDirectory(boolean directory) {
            this.directory = directory;
        }
    }

}
