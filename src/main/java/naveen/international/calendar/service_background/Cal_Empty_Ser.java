/*
 * Supplies app widgets with an EmptyViewsFactory for every request. The intent is only
 * null-checked, never read, and the factory is built on the application context rather than the
 * service.
 */
package naveen.international.calendar.service_background;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widgets.EmptyViewsFactory;

import kotlin.jvm.internal.Intrinsics;

public final class Cal_Empty_Ser extends RemoteViewsService {

    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        return new EmptyViewsFactory(applicationContext);
    }
}
