// Stand-in for Google Play games services.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.google.android.gms.common.api.Api$a;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.g;
import com.google.android.gms.games.leaderboard.d;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.RealTimeSocket;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.request.OnRequestReceivedListener;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

/**
 * Every method here is empty or returns null or 0, so calls reach no games service and the g
 * result holders passed in are never completed, where the real client forwards them to Play games
 * services.
 */
public class c implements Api$a {
  public void a(g p0, String p1, String p2, int p3, int p4) { }
  public void a(g p0, Snapshot p1, SnapshotMetadataChange p2) { }
  public void a(g p0, String p1) { }
  public void a(g p0, String p1, String p2, SnapshotMetadataChange p3, SnapshotContents p4) { }
  public void a(g p0, String p1, String p2, String[] p3) { }
  public void a(g p0, String p1, String p2, boolean p3) { }
  public void a(g p0, String p1, String p2, boolean p3, String[] p4) { }
  public void a(g p0, String p1, String p2, int p3, boolean p4, boolean p5) { }
  public void a(g p0, String p1, String p2, int p3, int p4, int p5) { }
  public void a(g p0, String p1, String p2, int p3, int p4, int p5, boolean p6) { }
  public void a(g p0, String p1, String p2, int[] p3, int p4, boolean p5) { }
  public void a(g p0, String p1, String[] p2, int p3, byte[] p4, int p5) { }
  public void a(g p0, String p1, boolean p2) { }
  public void a(g p0, String p1, int p2, boolean p3) { }
  public void a(g p0, String p1, int p2, boolean p3, boolean p4) { }
  public void a(g p0, String p1, int p2, int p3, int p4, boolean p5) { }
  public void a(g p0, String p1, long p2, String p3) { }
  public void a(g p0, String[] p1) { }
  public void a(g p0, boolean p1) { }
  public void a(g p0, boolean p1, Bundle p2) { }
  public void a(g p0, d p1, int p2, int p3) { }
  public void a(g p0, int p1) { }
  public void a(g p0, int p1, boolean p2, boolean p3) { }
  public void a(g p0, int p1, int p2, int p3) { }
  public void a(g p0, int[] p1, int p2, boolean p3) { }
  public void a(OnInvitationReceivedListener p0) { }
  public void a(OnRequestReceivedListener p0) { }
  public void a(QuestUpdateListener p0) { }
  public int a(RealTimeMultiplayer.ReliableMessageSentCallback p0, byte[] p1, String p2, String p3) { return 0; }
  public Intent a(Room p0, int p1) { return null; }
  public void a(RoomUpdateListener p0, String p1) { }
  public void a(Snapshot p0) { }
  public Intent a(String p0) { return null; }
  public RealTimeSocket a(String p0, String p1) { return null; }
  public Intent a(String p0, boolean p1, boolean p2, int p3) { return null; }
  public int a(byte[] p0, String p1) { return 0; }
  public int a(byte[] p0, String p1, String[] p2) { return 0; }
  public void a(com.google.android.gms.games.multiplayer.realtime.c p0) { }
  public Intent a(int p0, byte[] p1, int p2, Bitmap p3, String p4) { return null; }
  public Intent a(int[] p0) { return null; }
  public String b() { return null; }
  public void b(g p0, String p1, String p2) { }
  public void b(g p0, String p1, String p2, int p3, int p4, int p5, boolean p6) { }
  public void b(g p0, String p1, boolean p2) { }
  public void b(g p0, String p1, int p2, int p3, int p4, boolean p5) { }
  public void b(g p0, String[] p1) { }
  public void b(g p0, boolean p1) { }
  public void b(g p0, boolean p1, String[] p2) { }
  public void b(g p0, int p1, boolean p2, boolean p3) { }
  public void b(String p0, int p1) { }
  public void b(com.google.android.gms.games.multiplayer.realtime.c p0) { }
  public void b(int p0) { }
  public Intent b(int p0, int p1, boolean p2) { return null; }
  public Player c() { return null; }
  public void c(g p0) { }
  public void c(g p0, String p1, String p2, boolean p3) { }
  public void c(g p0, String p1, boolean p2) { }
  public void c(g p0, String p1, int p2) { }
  public void c(g p0, String[] p1) { }
  public void c(g p0, int p1, boolean p2, boolean p3) { }
  public Intent c(String p0) { return null; }
  public void c(String p0, int p1) { }
  public void d(g p0, String p1, boolean p2) { }
  public void d(g p0, String p1, int p2) { }
  public void d(g p0, int p1, boolean p2, boolean p3) { }
  public void d(String p0) { }
  public Intent e() { return null; }
  public void e(g p0) { }
  public void e(g p0, String p1, int p2) { }
  public void e(g p0, boolean p1) { }
  public void e(g p0, int p1, boolean p2, boolean p3) { }
  public void f(g p0) { }
  public void f(g p0, String p1, int p2) { }
  public void f(g p0, String p1, int p2, boolean p3, boolean p4) { }
  public void f(g p0, boolean p1) { }
  public void g(g p0, String p1, int p2, boolean p3, boolean p4) { }
  public void g(g p0, boolean p1) { }
  public Intent h() { return null; }
  public void h(g p0, boolean p1) { }
  public void i() { }
  public void i(g p0, String p1) { }
  public void j(g p0, String p1) { }
  public void k() { }
  public void l() { }
  public Intent m() { return null; }
  public void n(g p0, String p1) { }
  public void o(g p0, String p1) { }
  public void q(g p0, String p1) { }
  public Intent r() { return null; }
  public int s() { return 0; }
  public int t() { return 0; }
  public int u() { return 0; }
  public int v() { return 0; }
}
