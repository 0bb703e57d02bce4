/*
 * Decides whether an ad config can be rendered and builds the render result, in one of two modes
 * fixed by which constructor was used. Mode 0 requires an Activity context and custom tabs
 * support. It reads "tab_url" from the config's JSON and hands the resulting Uri to an
 * AdRendererTask run on the given executor. Mode 1 wraps customRenderConfig in a CustomRenderJob,
 * submits it through AppConfig, passes it through the CUSTOM_RENDER_SYN and CUSTOM_RENDER_ACK
 * pipeline stages, and maps the result with ResponseMapper. render in mode 1 reads
 * customRenderConfig without the null checks made in canHandle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class TabRenderer
implements AdRenderer {
    public final byte mode;
    /**
     * The Object fields change meaning with the mode. In mode 0, primary, executor, secondary and
     * tertiary hold dependencies, executor, settings and adConfig3. In mode 1 they hold
     * appSettings, listener, appConfig and taskPipeline.
     */
    public final Object primary;
    public final Context context;
    public final Object executor;
    public final Object secondary;
    public final Object tertiary;

    public TabRenderer(Context context, Executor executor, TabRenderDependencies dependencies, TabRenderSettings settings, AdConfig3 adConfig3) {
        this.mode = 0;
        this.context = context;
        this.primary = dependencies;
        this.executor = executor;
        this.secondary = settings;
        this.tertiary = adConfig3;
    }

    public TabRenderer(Context context, AppSettings appSettings, TaskPipeline taskPipeline, AppConfig appConfig, CustomRenderListener listener) {
        this.mode = 1;
        this.context = context;
        this.primary = appSettings;
        this.tertiary = taskPipeline;
        this.secondary = appConfig;
        this.executor = listener;
    }

    @Override
    public final boolean canHandle(AdSlot adSlot, AdConfig adConfig) {
        Object object;
        switch (this.mode) {
            default: {
                // Mode 1 needs a listener and a customRenderConfig with a non-null id; the label
                // is not checked.
                if (this.executor == null) return false;
                if ((object = adConfig.customRenderConfig) == null) return false;
                if (((ConfigInfo)object).id == null) return false;
                return true;
            }
            case 0: 
        }
        if (!(this.context instanceof Activity)) return false;
        if (!CustomTabsSupport.isSupported(this.context)) return false;
        object = null;
        // A missing key or any other JSON error leaves object null. TextUtils.isEmpty treats null
        // as empty, so canHandle returns false.
        try {
            object = adConfig.jsonConfig.getString("tab_url");
        }
        catch (Exception exception) {
            // empty catch block
        }
        if (TextUtils.isEmpty((CharSequence)object)) return false;
        return true;
    }

    @Override
    public final ByteString2 render(AdSlot adSlot, AdConfig adConfig) {
        PurchasesResult purchasesResult;
        switch (this.mode) {
            default: {
                Context context = this.context;
                View view = new View(this.context);
                RequestFlags requestFlags = RequestFlags.DEFAULT;
                // Only the first layout is used, so the config needs at least one.
                AdLayout adLayout = (AdLayout)adConfig.layouts.get(0);
                AdViewContext adViewContext = new AdViewContext(view, null, requestFlags, adLayout);
                AdRequest5 adRequest5 = new AdRequest5(adSlot, adConfig, null);
                AppSettings appSettings = (AppSettings)this.primary;
                RenderComponent renderComponent = new RenderComponent(appSettings.rootComponent, appSettings.settingsComponent, adRequest5, adViewContext);
                RenderDependencies renderDependencies = new RenderDependencies(renderComponent.listenerProvider.provide(), renderComponent.trackerProvider.provide(), renderComponent.reporterProvider.provide(), renderComponent.monitorProvider.provide(), renderComponent.loggerProvider.provide());
                ConfigInfo configInfo = adConfig.customRenderConfig;
                CustomRenderJob customRenderJob = new CustomRenderJob(renderDependencies, configInfo.label, configInfo.id);
                TaskPipeline taskPipeline = (TaskPipeline)this.tertiary;
                Objects.requireNonNull(taskPipeline);
                PurchasesResult purchasesResult2 = new PurchasesResult(this, customRenderJob, (byte)19);
                AppConfig appConfig = (AppConfig)this.secondary;
                TaskWrapper taskWrapper = new TaskWrapper(purchasesResult2, (byte)3);
                NoSignal noSignal = TaskPipeline.emptyResult;
                List<Object> list = Collections.emptyList();
                // The job is submitted through AppConfig, and the returned ByteString2 is passed
                // to the CUSTOM_RENDER_SYN params.
                ByteString2 byteString2 = appConfig.submit(taskWrapper);
                AdRequestParams2 adRequestParams2 = new AdRequestParams2(taskPipeline, PipelineStage.CUSTOM_RENDER_SYN, null, noSignal, list, byteString2);
                AdRequestParams2 adRequestParams22 = ((TaskPipeline)adRequestParams2.pipeline).next(adRequestParams2.build(), PipelineStage.CUSTOM_RENDER_ACK);
                NoSignal noSignal2 = MeasurementServiceBase.immediate(renderComponent.buildResult());
                ResponseMapper responseMapper = new ResponseMapper(noSignal2, (byte)2);
                AppConfig defaultExecutor = ExecutorHolder.defaultExecutor;
                ByteString2 byteString22 = (ByteString2)adRequestParams22.future;
                TaskPipeline taskPipeline2 = (TaskPipeline)adRequestParams22.pipeline;
                String string = (String)adRequestParams22.label;
                ByteString2 byteString23 = (ByteString2)adRequestParams22.input;
                List list2 = (List)adRequestParams22.listeners;
                // The ACK stage's future is transformed with ResponseMapper on the default
                // executor. The other fields of the ACK params are copied unchanged into the
                // returned params.
                AdRequestParams2 adRequestParams23 = new AdRequestParams2(taskPipeline2, adRequestParams22.stage, string, byteString23, list2, MeasurementServiceBase.transform(byteString22, responseMapper, defaultExecutor));
                return adRequestParams23.build();
            }
            case 0: 
        }
        // When the logCustomTabRender flag is set, an event with action cstm_tbs_rndr is sent
        // before rendering.
        if (((Boolean)AdConfig2.instance.flagReader.get(AdFlags.logCustomTabRender)).booleanValue()) {
            purchasesResult = ((AdConfig3)this.tertiary).newEvent();
            purchasesResult.put("action", "cstm_tbs_rndr");
            purchasesResult.send();
        }
        String string = null;
        try {
            string = adConfig.jsonConfig.getString("tab_url");
        }
        catch (Exception exception) {
            // empty catch block
        }
        // If reading tab_url fails, the Uri stays null and the task still runs.
        Uri uri = string != null ? Uri.parse(string) : null;
        AdDetails adDetails = (AdDetails)adSlot.response.details;
        return MeasurementServiceBase.transform(NoSignal.completed, new AdRendererTask(this, uri, adSlot, adConfig, adDetails, (byte)0), (Executor)this.executor);
    }
}
