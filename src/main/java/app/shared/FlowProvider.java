/*
 * Factory that wraps a fresh FlowSource from the injected provider in a new FlowHandler on every
 * get call.
 */
package app.shared;

public final class FlowProvider implements InstanceFactory {

    public final InstanceProvider<FlowSource> provider;

    @Override
    public final Object get() {
        return new FlowHandler(this.provider.get());
    }

    public FlowProvider(InstanceProvider<FlowSource> provider) {
        this.provider = provider;
    }

}
