package ads.config;

import app.net.Call;

import annotations.Body;
import annotations.POST;

import http.RequestBodyContent;
import http.ResponseBody;

/**
 * Only endpoint here: fetchConfig targets get.php and yields a Call wrapping the ResponseBody.
 */
public interface ConfigApi {
    @POST("get.php")
    Call<ResponseBody> fetchConfig(@Body RequestBodyContent body);
}
