/*
 * Fetches a line-per-name list from a URL on a background thread and checks, on the client,
 * whether the local player's name is on it. Names are compared lowercased, and the set is replaced
 * under its own lock, so a check never sees a half-filled set.
 */
package org.velvolin.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;

public class Whitelist {

    private static final Set<String> ALLOWED = new HashSet<>();
    private static boolean loaded = false;
    private static boolean reloading = false;

    // 화이트리스트 URL
    private static final String WHITELIST_URL = "https://www.whitelist-host.example";

    /** 최초 로드 */
    public static void loadAsync() {
        reloadAsync();
    }


    /** 비동기로 백그라운드에서 URL에서 화이트리스트 다시 가져오기 */
    public static void reloadAsync() {
        if (reloading) return;
        // Only one fetch runs at a time, and calls made during a fetch return at once. The flag is
        // cleared in finally, so a failed fetch does not block later reloads.
        reloading = true;

        new Thread(() -> {

            try {
                Set<String> tempSet = new HashSet<>();

                // 타임스탬프 쿼리 붙이기
                String url = System.getProperty("velvolin.whitelist", WHITELIST_URL) + "?t=" + System.currentTimeMillis();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Blank lines are skipped, and a line such as "  Alex " is stored as
                        // "alex".
                        if (!line.isBlank()) tempSet.add(line.trim().toLowerCase());
                    }
                }

                // The set is replaced only after the whole read succeeds, so a failed fetch keeps
                // the old names and leaves loaded unchanged.
                synchronized (ALLOWED) {
                    ALLOWED.clear();
                    ALLOWED.addAll(tempSet);
                    loaded = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                reloading = false;
            }

        }).start();
    }

    /** 클라이언트 전용 접속 체크 */
    public static boolean isAllowedClient() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false; // 월드 안 들어간 상태면 false

        synchronized (ALLOWED) {
            return ALLOWED.contains(mc.f_91074_.m_36316_().getName().toLowerCase());
        }
    }

    /** 화이트리스트 로드 완료 여부 */
    public static boolean isLoaded() {
        return loaded;
    }
}
