/*
 * Runs one external command as a new process, writes a single line of input to its standard input,
 * waits for it to exit and returns the exit code together with its standard output and error text.
 * The constructor builds a CommandExecutor and stores it in executor; each execute call on it goes
 * startProcess, then waitFor, then readStream on stdout and on stderr, and wraps the three values
 * in a CommandResult. Failures are logged rather than thrown, so the caller must check for null
 * fields.
 */
package it.cysavia.g3_tweaksbox.common;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ShellRunner {
    private static final String TAG = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    /**
     * Set in the constructor and reused by every caller; because the nested classes are
     * non-static, each one holds a reference to its enclosing ShellRunner.
     */
    public CommandExecutor executor;

    public final class CommandExecutor {
        private ShellRunner owner;
        private String command;

        public CommandExecutor(String command) {
            this.owner = ShellRunner.this;
            this.command = android.support.v4.a.a.BKsxszdHEb(new int[]{});
            this.command = command;
        }

        /**
         * Starts a fresh process for every call, so no shell state carries over between calls. Any
         * exception, whether from exec or from the write, is logged together with the input and
         * the exception message, and null is returned.
         */
        private Process startProcess(String input) {
            Process process;
            try {
                process = Runtime.getRuntime().exec(this.command);
                DataOutputStream dataOutputStream = new DataOutputStream(process.getOutputStream());
                String str = String.valueOf(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                // The input is written after a fixed prefix and ends with a newline so that a
                // line-reading process acts on it; flush pushes the buffered bytes out before
                // execute blocks in waitFor.
                dataOutputStream.writeBytes(new StringBuilder(str).append(input).append("\n").toString());
                dataOutputStream.flush();
            } catch (Exception e) {
                String tag = android.support.v4.a.a.BKsxszdHEb(new int[]{});
                int[] messageCodes = new int[32];
                messageCodes[0] = 3;
                messageCodes[1] = 13;
                messageCodes[3] = 14;
                messageCodes[4] = 50;
                messageCodes[5] = 24;
                messageCodes[6] = 8;
                messageCodes[7] = 12;
                messageCodes[8] = 5;
                messageCodes[9] = 103;
                messageCodes[10] = 31;
                messageCodes[11] = 13;
                messageCodes[12] = 15;
                messageCodes[13] = 24;
                messageCodes[14] = 33;
                messageCodes[15] = 86;
                messageCodes[16] = 26;
                messageCodes[17] = 29;
                messageCodes[18] = 63;
                messageCodes[19] = 28;
                messageCodes[20] = 13;
                messageCodes[21] = 12;
                messageCodes[22] = 111;
                messageCodes[23] = 24;
                messageCodes[24] = 14;
                messageCodes[25] = 80;
                messageCodes[26] = 25;
                messageCodes[27] = 33;
                messageCodes[28] = 6;
                messageCodes[29] = 95;
                messageCodes[30] = 83;
                messageCodes[31] = 70;
                Log.e(tag, new StringBuilder(String.valueOf(android.support.v4.a.a.BKsxszdHEb(messageCodes))).append(input).append(android.support.v4.a.a.BKsxszdHEb(new int[]{})).append(e.getMessage()).toString());
                process = null;
            }
            return process;
        }

        /**
         * Returns null, not an empty string, when no bytes are available at the moment of the
         * call; otherwise it reads until end of stream, mapping each byte to one char. If the
         * stream fails while being read the result is null, but if only close fails the text
         * already built is still returned.
         */
        private String readStream(InputStream inputStream) {
            String str = null;
            try {
                if (inputStream.available() <= 0) {
                    return str;
                }
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    int read = inputStream.read();
                    if (read == -1) {
                        break;
                    }
                    stringBuilder.append((char) read);
                }
                str = stringBuilder.toString();
                inputStream.close();
                return str;
            } catch (IOException e) {
                return str;
            }
        }

        /**
         * Every field of the result may be null: all three when the process could not start, and
         * all three as well when waitFor is interrupted or a NullPointerException is caught,
         * because the outputs are read only after the exit code is known.
         */
        public final CommandResult execute(String input) {
            String errorOutput = null;
            Process startProcess = startProcess(input);
            Integer num = null;
            String output = null;
            if (startProcess != null) {
                try {
                    // Blocks the calling thread until the process exits, so this should not run on
                    // a thread that must stay responsive.
                    num = Integer.valueOf(startProcess.waitFor());
                    output = readStream(startProcess.getInputStream());
                    errorOutput = readStream(startProcess.getErrorStream());
                } catch (InterruptedException e) {
                    int[] messageCodes = new int[11];
                    messageCodes[0] = 52;
                    messageCodes[2] = 13;
                    messageCodes[3] = 60;
                    messageCodes[4] = 35;
                    messageCodes[5] = 5;
                    messageCodes[6] = 21;
                    messageCodes[7] = 37;
                    messageCodes[8] = 4;
                    messageCodes[9] = 38;
                    messageCodes[10] = 85;
                    Log.e(ShellRunner.TAG, new StringBuilder(String.valueOf(android.support.v4.a.a.BKsxszdHEb(messageCodes)))
                            .append(e.toString()).toString());
                } catch (NullPointerException e2) {
                    int[] messageCodes = new int[11];
                    messageCodes[0] = 52;
                    messageCodes[2] = 13;
                    messageCodes[3] = 60;
                    messageCodes[4] = 35;
                    messageCodes[5] = 5;
                    messageCodes[6] = 21;
                    messageCodes[7] = 37;
                    messageCodes[8] = 4;
                    messageCodes[9] = 38;
                    messageCodes[10] = 85;
                    Log.e(ShellRunner.TAG, new StringBuilder(String.valueOf(android.support.v4.a.a.BKsxszdHEb(messageCodes))).append(e2.toString()).toString());
                }
            }
            return new CommandResult(num, output, errorOutput);
        }
    }

    /**
     * Plain immutable holder of one run's outcome; a null exitCode means the process never started
     * or the wait was cut short.
     */
    public final class CommandResult {
        public final Integer exitCode;
        public final String output;
        public final String errorOutput;

        CommandResult(Integer num, String str, String str2) {
            this.exitCode = num;
            this.output = str;
            this.errorOutput = str2;
        }
    }

    /**
     * Only the CommandExecutor built last is stored in executor, so execute always runs the
     * command built from this two-element array.
     */
    public ShellRunner() {
        new CommandExecutor(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        int[] commandCodes = new int[2];
        commandCodes[0] = 53;
        this.executor = new CommandExecutor(android.support.v4.a.a.BKsxszdHEb(commandCodes));
    }
}
