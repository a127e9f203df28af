package framework.iyana;

/**
 * A thread used for loading work; the launcher keeps one in its runner field.
 */
public class ScanningThread extends Thread {
}
