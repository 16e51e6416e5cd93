/*
 * Groups the request context, ad configuration and an untyped extras object for one ad view
 * component, all fixed at construction.
 */
package app.shared;

/** Request part of an ad view component. */
public final class AdRequestModule {
    public final AdRequestContext requestContext;
    public final AdConfiguration configuration;
    public final Object extras;

    public AdRequestModule(AdRequestContext requestContext, AdConfiguration configuration, Object extras) {
        this.requestContext = requestContext;
        this.configuration = configuration;
        this.extras = extras;
    }
}
