// Stand-in for the Vungle SDK's renamed executor scope type (com.vungle.ads.internal.executor.i).
package com.vungle.ads.internal.executor;

public class i {
}
