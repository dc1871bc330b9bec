// Stand-in for EnLoader, the loader of the suite, which is not part of this project: it only
// prints what the returning app handed back.
public class EnLoader {
    public static void main(String[] args) {
        System.out.println("EnLoader: back from " + System.getProperty("app")
                + " lvl=" + System.getProperty("lvl") + " case=" + System.getProperty("case")
                + " page=" + System.getProperty("page") + " choice=" + System.getProperty("choice")
                + " fromwhereLoader=" + System.getProperty("fromwhereLoader")
                + " usr=" + System.getProperty("usr"));
    }
}
