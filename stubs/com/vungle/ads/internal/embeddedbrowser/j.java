// Stand-in for a renamed Vungle SDK embedded-browser callback (com.vungle.ads.internal.embeddedbrowser.j).
package com.vungle.ads.internal.embeddedbrowser;

public class j {
}
