package ads.config;

import app.net.b_2;

import cc.a_2;
import cc.o_2;

import pb.c0_2;
import pb.f0_2;

/**
 * Only endpoint here: fetchConfig targets get.php and yields a b_2 wrapping f0_2.
 */
public interface ConfigApi {
    @o_2("get.php")
    b_2<f0_2> fetchConfig(@a_2 c0_2 body);
}
