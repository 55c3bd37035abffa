// Stand-in for Forge's NetworkEvent (the host, not shipped): what a packet handler is given on arrival.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private boolean packetHandled;

        /** Runs the work on the receiving game thread, which in this single-process host is the current one. */
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
    }
}
