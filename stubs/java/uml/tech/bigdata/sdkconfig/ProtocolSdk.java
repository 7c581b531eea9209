package uml.tech.bigdata.sdkconfig;

import cn.hutool.core.util.StrUtil;

import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the company's protocol SDK (not served by any registry). It parses an internal protocol line
 * "SUBMIT$seq$did$REALTIME$key:value,key:value,..." into did and each key:value. The real SDK loads the
 * protocol definition from url on cron; there is no config server here, so both are unused.
 */
public class ProtocolSdk {
    public ProtocolSdk(String url, String cron) {
    }

    /**
     * @return did and every key:value of the line; empty when the line can't be read
     */
    public TreeMap<String, String> parseProtocolString(String protocol) {
        TreeMap<String, String> row = new TreeMap<>();
        List<String> parts = StrUtil.split(protocol, '$');
        if (parts.size() < 5 || StrUtil.isBlank(parts.get(2))) {
            return row;
        }
        for (String kv : StrUtil.split(parts.get(4), ',')) {
            int i = kv.indexOf(':');
            if (i <= 0) {
                return new TreeMap<>();
            }
            row.put(kv.substring(0, i), kv.substring(i + 1));
        }
        row.put("did", parts.get(2));
        return row;
    }
}
