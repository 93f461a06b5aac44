package com.dorleno;

import com.dorleno.activity.loginandregister.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app as a person does, on a phone-sized screen (360x740 dp): the stand-in server, then
 * the manifest's launcher activity, then the steps of the file named by -Dsteps: tap ID|"text" (a
 * banner's ID: the page it shows; a text in sight first), type ID TEXT (ID may be a framework one: input),
 * enter ID (the keyboard's action key), scroll ID|"text" (the nearest list or page at or above it that
 * can scroll on, by one window; a picker's wheel, by the value it shows, on by one value), back, wait MS,
 * shot NAME, screen (with WebView pages), photos N (N pictures in the gallery), pick I (ticks
 * picture I in the picker), answer I (camera or gallery answers with picture I), open URL (a link,
 * through the manifest). Run: mvn -q test -Dtest=Launch -Dsteps=steps.txt (-Dport=0: a free port)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Launch {

    @Test
    public void run() throws Exception {
        Phone phone = new Phone(Integer.getInteger("port", Phone.settingsPort()));
        phone.launch(SplashActivity.class);
        System.out.print(phone.screen());
        String steps = System.getProperty("steps");
        if (steps == null) return;
        for (String line : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] w = line.split(" ", 3);
            switch (w[0]) {
                case "tap": phone.tap(line.substring(4).trim()); break;
                case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "enter": phone.enter(w[1]); break;
                case "scroll": phone.scroll(w[1]); break;
                case "photos": DeviceImages.put(Integer.parseInt(w[1])); break;
                case "pick": DeviceImages.tick(phone, Integer.parseInt(w[1])); break;
                case "answer": phone.answer(Integer.parseInt(w[1])); break;
                case "open": phone.openLink(w[1]); break;
                case "back": phone.back(); break;
                case "wait": phone.waitMs(Long.parseLong(w[1])); break;
                case "shot": System.out.println("shot " + phone.shot(w[1])); break;
                case "screen": System.out.print(phone.screen()); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
        }
    }
}
