/*
 * Runs the configured executable as a child process with "--config" and a config file path, and
 * reads its merged output line by line on the thread that calls run. Reading ends when output ends
 * or a link failure is seen; run then stops the process unless stopped is set, waits one second
 * and calls onFinished. Errors go to listener and states to stateListener, both public fields;
 * events raised while one is null are dropped.
 */
package app.vpn.openvpn;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnThreadListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenVpnProcess implements Runnable,
                                       OpenVpnThreadListener,
                                       ConnectionStateListener {


    public OpenVpnThreadListener   listener;
    public ConnectionStateListener stateListener;

    public boolean                     stopped;
    public String[]                    args;
    public String                      libPath;
    public Map<String, String>         environment;
    public Process                     process;

    /**
     * The argument array is executable path, "--config", config path; environment starts empty, so
     * the child gets only the entries put into it before run.
     */
    public OpenVpnProcess(final ConnectionConfig configuration) {
        Vector<String> params = new Vector<>();
        params.add(configuration.executablePath);
        params.add("--config");
        params.add(configuration.configFilePath);

        args = params.toArray(new String[params.size()]);
        libPath = configuration.libraryDirPath;
        environment = new HashMap<>();
        stopped = false;
    }

    @Override
    public void run() {
        try {
            // Blocks until the child's output ends; an IOException from starting or reading goes
            // to onError.
            runProcess(args, environment);
        } catch (IOException e) {
            e.getMessage();
            e.printStackTrace();
            onError(e);
        } finally {
            if (!stopped) {
                stopProcess();
            }
        }

        try {
            // An interrupt cuts this wait short, and onFinished still runs afterwards.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        onFinished();
    }

    private void runProcess(final String[] cmd, Map<String, String> environment) throws IOException {
        List<String> alist = new LinkedList<>();
        Collections.addAll(alist, cmd);

        ProcessBuilder pb = new ProcessBuilder(alist);
        // the library directory is appended to any inherited LD_LIBRARY_PATH
        String lpath = libPath;

        // With an inherited LD_LIBRARY_PATH of /a and libPath /b the child gets /a:/b; with none
        // inherited it gets /b.
        String ldpathtmp = pb.environment().get("LD_LIBRARY_PATH");
        if (ldpathtmp == null) {
            ldpathtmp = lpath;
        } else {
            ldpathtmp += ':' + lpath;
        }
        if (!lpath.equals(libPath)) {
            ldpathtmp += ':' + libPath;
        }
        pb.environment().put("LD_LIBRARY_PATH", ldpathtmp);

        // These entries are put after LD_LIBRARY_PATH, so an LD_LIBRARY_PATH key in this map
        // replaces the computed value.
        for (Map.Entry<String, String> entry : environment.entrySet()) {
            pb.environment().put(entry.getKey(), entry.getValue());
        }

        // Merges stderr into stdout so the single reader below sees both.
        pb.redirectErrorStream(true);
        process = pb.start();
        // Close the output, since we don't need it
        process.getOutputStream().close();
        InputStream in = process.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(in));

        while (true) {
            String line = br.readLine();
            if (line == null) {
                return;
            }

            // log lines are parsed but not forwarded anywhere
            Pattern p = Pattern.compile("(\\d+).(\\d+) ([0-9a-f])+ (.*)");
            Matcher m = p.matcher(line);
            if (m.matches()) {
                int eventMask = Integer.parseInt(m.group(3), 16);
                String message = m.group(4);

                if ((eventMask & 0x10) != 0) {
                } else if ((eventMask & 0x20) != 0) {
                }
            } else if (line.contains("CANNOT LINK EXECUTABLE")) {
                // State 10 renders as "Executables were not linked"; reading stops at once and run
                // goes on to stop the process.
                onStateChanged(new ConnectionState(10));
                return;
            } else {
            }
        }
    }

    @Override
    public void onStateChanged(ConnectionState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    /**
     * Closes both output streams, kills the child by pid when getPid found one, then calls
     * destroy; an IOException while closing skips the kill and destroy, but process is still set
     * to null, so repeated calls do nothing.
     */
    public final synchronized void stopProcess() {
        if (process != null) {
            try {
                if (true) {
                    process.getErrorStream()
                           .close();
                    process.getInputStream()
                           .close();
                    Integer pid = getPid();
                    if (pid != 0) {
                        android.os.Process.killProcess(pid);
                    }
                }
                process.destroy();
            } catch (IOException e) {
                e.toString();
                e.printStackTrace();
            }
            process = null;
        }
    }

    /**
     * Reads the private pid field of the platform's Process implementation by reflection; gives 0
     * when there is no process or the field is absent or inaccessible, and 0 makes stopProcess
     * skip killProcess.
     */
    public final Integer getPid() {
        if (process == null) {
            return 0;
        }
        Integer pid = 0;
        try {
            Field f = process.getClass()
                             .getDeclaredField("pid");
            f.setAccessible(true);
            Object obj = f.get(process);
            obj.toString();
            pid = (Integer)obj;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return pid;
    }

    @Override
    public void onError(Exception exception) {
        exception.getMessage();
        if (listener != null && !stopped) {
            listener.onError(exception);
        } else {
            exception.getMessage();
        }
    }

    @Override
    public void onFinished() {
        // Set before notifying, so any later onError call is not forwarded.
        stopped = true;
        if (listener != null) {
            listener.onFinished();
        }
    }

}
