// Stand-in for the SDK class androidx.work.impl.WorkDatabase: only what the app's code calls.
package androidx.work.impl;

import unnamed.*;

public class WorkDatabase {

    public Object s() { return null; }

    public WorkSpecStore w() { return null; }
}
