package app.shared;

/** The parts of one built ad view. */
public interface AdViewComponent {
    /**
     * The configurator that applies this component's settings to its web view.
     */
    AdViewConfigurator viewConfigurator();

    /** Completes once the ad view has loaded; listeners run then. */
    AdFuture loadListeners();
}
