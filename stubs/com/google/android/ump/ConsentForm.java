// Stand-in for the SDK class com.google.android.ump.ConsentForm: only what the app's code calls.
package com.google.android.ump;
import unnamed.*;


public class ConsentForm {
}
