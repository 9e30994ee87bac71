// Stand-in host for the Bukkit server (no registry serves one); see README.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Plays the server's players and admin from standard input, one action a line (README lists them); optional argument: the data folder. */
public final class Console {
    public static void main(String[] args) throws Exception {
        Host host = Host.start(args.length > 0 ? new File(args[0]) : null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            host.run(line);
            if (line.strip().equals("stop")) break;
        }
    }
}
