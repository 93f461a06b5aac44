package com.dorleno;

import com.dorleno.activity.loginandregister.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app as a person does: the stand-in server, then the manifest's launcher activity,
 * then the steps of the file named by -Dsteps (tap ID|"text", type ID TEXT, back, wait MS,
 * shot NAME, screen). Run: mvn -q test -Dtest=Launch -Dsteps=steps.txt (-Dport=0: a free port)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
                case "back": phone.back(); break;
                case "wait": phone.waitMs(Long.parseLong(w[1])); break;
                case "shot": System.out.println("shot " + phone.shot(w[1])); break;
                case "screen": System.out.print(phone.screen()); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
        }
    }
}
