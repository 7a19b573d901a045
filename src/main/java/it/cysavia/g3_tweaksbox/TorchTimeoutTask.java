/*
 * Runnable that the torch service posts with a ten-minute delay to switch its torch off.
 */
package it.cysavia.g3_tweaksbox;

final class TorchTimeoutTask implements Runnable {
    private TorchService torchService;

    TorchTimeoutTask(TorchService torchService) {
        this.torchService = torchService;
    }

    @Override
    public final void run() {
        torchService.stopTorch();
    }
}
