/*
 * At startup, requests the debug-all documentation page on the server port at every local IPv4
 * address and prints each URL that answers with status 200, except the loopback one.
 */
package uml.bigdata.openapiservice.runner;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.net.NetUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

@Component
public class EchoRunner implements CommandLineRunner {

    @Value("${server.port}")
    Integer port;
    Log log= LogFactory.get();
    @Override
    public void run(String... args) throws Exception {
        for (String ip : NetUtil.localIpv4s()) {
            String url = StrUtil.format("http://{}:{}/doc/debug-all.html", ip, port);
            HttpResponse response;
            try {
                // An address that refuses or fails the connection throws IORuntimeException and is
                // skipped, so one unreachable interface does not stop startup.
                response = HttpUtil.createGet(url).execute();
            } catch (IORuntimeException e) {
                continue;
            }
            // The loopback address is still requested; it is only left out of the output.
            if (response.getStatus() == 200 && !url.contains("127.0.0.1")) {
                System.out.println(url);
                log.info(url);
            }
        }

    }
}
