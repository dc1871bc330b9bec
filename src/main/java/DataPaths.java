import java.io.File;

// files of the program, under the working folder (the one holding Files/)
class DataPaths {
    // creates the missing parent folders, so the first history file can be written
    static File getDataFile(String path) {
        File file = new File(path);
        // A bare file name has no parent folder, and this line then throws.
        file.getParentFile().mkdirs();
        return file;
    }
}
