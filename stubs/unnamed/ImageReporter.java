// Stand-in for GMA's image reporter: the report being built, guarded by its lock.
package unnamed;

public final class ImageReporter {
    public final Object lock = new Object();
    public MessageBuilder reportBuilder = new MessageBuilder(new ReportMessage());
}
