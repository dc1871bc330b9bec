// start of the 2-digit subtraction test; the frame reads its parameters from the system properties
public class Mtesting16 {
    public static void main(String[] args) {
        // args is never read. Launcher codes other than 7 and 4 go straight back to the loader.
        new NewFrame();
    }
}
