/*
 * Checks two pieces of the HTTP client: the converter factory, which picks request and response
 * converters by type and by the method's annotations, and the invocation handler that dispatches
 * calls on a service interface. The first test asks the factory for each supported type and
 * expects null for an unsupported String. It then runs the buffering converter over a stream that
 * records when it is closed. The second test builds a dynamic proxy of Api over the handler and
 * checks where Object, default and annotated methods end up.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import annotations.Body;
import annotations.POST;
import annotations.SkipCallbackExecutor;
import http.RequestBodyContent;
import http.ResponseBody;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetClientTest {
    /**
     * Service interface for the proxy; the two POST methods differ only in SkipCallbackExecutor,
     * so reading stream's annotations gives the set that selects the streaming converter.
     */
    interface Api {
        @POST("get.php")
        Call<ResponseBody> fetch(@Body RequestBodyContent body);

        @POST("get.php")
        @SkipCallbackExecutor
        Call<ResponseBody> stream(@Body RequestBodyContent body);

        /**
         * Default method with no HTTP annotation, used to show that the handler runs the
         * interface's own body instead of building a call.
         */
        default String greet(String name) {
            return "hello " + name;
        }
    }

    @Test
    public void converterFactoryChoosesByTypeAndAnnotations() throws Exception {
        ConverterFactory factory = new ConverterFactory();
        Retrofit retrofit = new Retrofit("http://localhost/");
        Annotation[] none = {};
        // Annotations of stream, which include SkipCallbackExecutor; none stands for a method
        // without any annotations.
        Annotation[] skip = Api.class.getMethod("stream", RequestBodyContent.class).getAnnotations();

        assertSame(ConverterFactory.BodyIdentityConverter.instance, factory.retrieveConverter(RequestBodyContent.class));
        assertNull(factory.retrieveConverter(String.class));
        // With SkipCallbackExecutor present, a ResponseBody goes through RequestBodyConverter
        // instead of being buffered.
        assertSame(ConverterFactory.RequestBodyConverter.instance, factory.retrieveResponseConverter(ResponseBody.class, skip, retrofit));
        assertSame(ConverterFactory.CloseAndNullConverter.instance, factory.retrieveResponseConverter(Void.class, none, retrofit));
        assertSame(ConverterFactory.CloseAndUnitConverter.instance, factory.retrieveResponseConverter(Unit.class, none, retrofit));
        assertNull(factory.retrieveResponseConverter(String.class, none, retrofit));

        // Without the annotation the body is read into memory and the source closed.
        boolean[] closed = {false};
        // Anonymous stream subclass whose close only sets the flag, so the test can see whether
        // the converter closed the source after reading it.
        ResponseBody source = new ResponseBody("text/plain", new ByteArrayInputStream("abc".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        });
        Converter<ResponseBody, ?> reading = factory.retrieveResponseConverter(ResponseBody.class, none, retrofit);
        // The converter reads all three bytes into a new body; the two assertions after it need
        // both the close and the copied content.
        ResponseBody buffered = (ResponseBody) reading.convert(source);
        assertTrue(closed[0]);
        assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), buffered.bytes());
    }

    @Test
    public void invocationHandlerRoutesObjectDefaultAndServiceMethods() throws Exception {
        Retrofit retrofit = new Retrofit("http://localhost/");
        ServiceInvocationHandler handler = new ServiceInvocationHandler(retrofit);
        // A JDK dynamic proxy routes every interface call, including toString, hashCode and
        // equals, through the handler.
        Api api = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class}, handler);

        // Object methods run on the handler, not on the proxy.
        assertEquals(handler.toString(), api.toString());
        assertEquals(handler.hashCode(), api.hashCode());
        // equals is answered by the handler comparing itself with the argument, so the proxy
        // equals the handler and not itself.
        assertTrue(api.equals(handler));
        assertFalse(api.equals(api));
        // A default method runs its own body.
        assertEquals("hello you", api.greet("you"));
        // An annotated method becomes a fresh, unsent call.
        Call<ResponseBody> call = api.fetch(RequestBodyContent.create("text/plain", "x"));
        // A newly created call has not been executed, so no request goes out here.
        assertFalse(call.isExecuted());
    }
}
