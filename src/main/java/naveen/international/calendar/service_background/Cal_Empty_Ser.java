package naveen.international.calendar.service_background;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widgets.EmptyViewsFactory;

import app.shared.Preconditions;

public final class Cal_Empty_Ser extends RemoteViewsService {

    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The factory is built on the application context rather than on this service, so it does
        // not hold on to the service.
        Preconditions.checkParameterNotNull(intent, "intent");
        Context applicationContext = getApplicationContext();
        Preconditions.checkExpressionNotNull(applicationContext, "applicationContext");
        return new EmptyViewsFactory(applicationContext);
    }
}
