/*
 * Declares network and SDK operations, several taking a continuation, plus static helpers that
 * fill defaulted arguments from a bit mask before calling the instance methods.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public interface HttpRequestService {

    static Object fetchUrl(
            HttpRequestService httpRequestService,
            URL url,
            Map map,
            bb0 continuation,
            int flags) throws MalformedURLException {
        // Bit 4 replaces map with null and bit 16 sets z; for example, flags 20 calls
        // fetchUrl(url, null, true, continuation), while flags 0 passes map and false.
        return httpRequestService.fetchUrl(url, (flags & 4) != 0 ? null : map, (flags & 16) != 0, continuation);
    }

    static Object performRequest(
            HttpRequestService httpRequestService,
            ads_mobile_sdk.ga1 request,
            zq0 options,
            bb0 continuation,
            int flags) {
        // Bit 2 nulls options, the map argument is always null, z is true unless bit 8 is set, and
        // z2 follows bit 16; for example, flags 10 gives (request, null, null, false, false).
        return httpRequestService.performRequest(
                request,
                (flags & 2) != 0 ? null : options,
                null,
                (flags & 8) == 0,
                (flags & 16) != 0,
                continuation);
    }

    Object fetchUrl(URL url, Map map, boolean z, bb0 continuation) throws MalformedURLException;

    Object loadConfig(ads_mobile_sdk.ga1 request, zq0 options, ads_mobile_sdk.yc2 config);

    Object openStream(URL url, ads_mobile_sdk.pt0 source, za0 continuation) throws MalformedURLException;

    Object performRequest(
            ads_mobile_sdk.ga1 request,
            zq0 options,
            Map map,
            boolean z,
            boolean z2,
            bb0 continuation);

    Object postForm(String str, Map map, za0 continuation);

    Object readBlock(int i, long j, ads_mobile_sdk.y8 block);

    Object submitReport(ads_mobile_sdk.yn1 report);

    Object downloadUrl(URL url, za0 continuation);

    void dispatchEvent(ads_mobile_sdk.hw event);

    void handleSignal(ads_mobile_sdk.nh1 signal);
}
