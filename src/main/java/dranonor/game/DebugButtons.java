/*
 * Maps four debug button names, each taking no arguments, to ad and review actions. A matched name
 * returns VoidResult. An unknown name, a hash collision or any argument returns EMPTY_RESULT,
 * because each case breaks before setting b.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import unnamed.AdSdk;
import unnamed.AdSdkHolder;
import unnamed.AdSdkTask;
import unnamed.FieldSpec;
import unnamed.VoidResult;

public class DebugButtons extends MonoBehaviour {
	
	public static final FieldSpec[] properties = new FieldSpec[0];
	
	@Override
	public final FieldSpec[] getFieldBindings() {
		return DebugButtons.properties;
	}
	
	@Override
	public final Object callMethod(final String name, final Object[] array) {
		final int hashCode = name.hashCode();
		boolean b = false;
		switch (hashCode) {
		case 965963066:
			if (!name.equals("PressShowAdAppLovin")) {
				break;
			}
			if (array.length != 0) {
				break;
			}
			AdvertsMax.instance.showInterstitial();
			b = true;
			break;
		case -475792354:
			if (!name.equals("PressShowAdUnityAds")) {
				break;
			}
			if (array.length != 0) {
				break;
			}
			AdvertControl.instance.showAd();
			b = true;
			break;
		case 338998449:
			if (!name.equals("PressViewMediationDebugger")) {
				break;
			}
			if (array.length != 0) {
				break;
			}
			// The debugger task runs on the UI thread only when an SDK instance is held, yet the
			// press counts as handled either way.
			final AdSdk sdk = AdSdkHolder.sdk;
			if (sdk != null) {
				AdSdk.runOnUiThread(new AdSdkTask(sdk, (byte) 1));
			}
			b = true;
			break;
		case 646566764:
			if (!name.equals("PressViewReviewScreen")) {
				break;
			}
			if (array.length != 0) {
				break;
			}
			RateAppControl.Companion.launchAndroidReview();
			b = true;
			break;
		}
		return (b ? VoidResult.INSTANCE : MonoBehaviour.EMPTY_RESULT);
	}
}
