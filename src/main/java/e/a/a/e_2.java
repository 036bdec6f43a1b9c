/*
 * Holds client-wide settings that are passed in once and kept in final fields: the HTTP client,
 * call factory, adapters, dispatcher executor, store, logger, fetcher, interceptor lists and four
 * boolean options. Each call to a(query) copies these settings into a fresh e.a.a.n.f.b and
 * returns a new e.a.a.n.f built from it. The nested class a holds default values for several of
 * these settings.
 */
package e.a.a;

import e.a.a.a.m_2;
import e.a.a.a.o_2;
import e.a.a.a.r;
import e.a.a.a.u.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import n.y;

public final class e_2 {


  public final y a_4;
  public final n.e_2.a b_4;
  public final e.a.a.a.t.a.a c;
  public final e.a.a.i.b.a d;
  public final e.a.a.a.a e_4;
  public final Executor g;
  public final e.a.a.a.t.a.b.b_2 h;
  public final e.a.a.k.b i;
  public final e.a.a.i.a j;
  public final e.a.a.a.u.c_2 k;
  public final List<e.a.a.m.e_2> n;
  public final List<e.a.a.m.c_2> m;
  public final e.a.a.m.e_2 o;
  public final boolean p;
  public final boolean q;
  public final boolean r;
  public final boolean s;


  /**
   * Created once per instance, and every call built by a() receives this same object, as it does l
   * below.
   */
  public final e.a.a.n.g_2 f = new e.a.a.n.g_2();

  public final e.a.a.n.a l = new e.a.a.n.a();

  public e_2(y okHttpClient, n.e_2.a callFactory,
                      e.a.a.a.t.a.a normalizedCache, e.a.a.i.b.a scalarAdapters, e.a.a.a.a responseFieldMapper,
                      Executor dispatcher, e.a.a.a.t.a.b.b_2 store,
                      e.a.a.k.b logger, e.a.a.i.a customTypeAdapter,
                      e.a.a.a.u.c_2 responseFetcher, List<e.a.a.m.c_2> applicationInterceptorFactories,
                      List<e.a.a.m.e_2> applicationInterceptors, e.a.a.m.e_2 networkInterceptor,
                      boolean useHttpGetMethod, e.a.a.n.l.c_2 cacheKeyResolver,
                      boolean sendQueryDocument, boolean enableAutoPersistedQueries,
                      boolean writeToNormalizedCache) {

    this.a_4 = okHttpClient;
    this.b_4 = callFactory;
    // the normalized cache argument is not kept
    this.c = null;
    this.d = scalarAdapters;
    this.e_4 = responseFieldMapper;
    this.g = dispatcher;
    this.h = store;
    this.i = logger;
    this.j = customTypeAdapter;
    this.k = responseFetcher;
    // Either list may be non-empty but not both; two empty lists pass.
    if (!applicationInterceptors.isEmpty() && !applicationInterceptorFactories.isEmpty()) {
      throw new IllegalArgumentException("You can either use applicationInterceptors or applicationInterceptorFactories but not both at the same time.");
    }
    this.m = applicationInterceptorFactories;
    this.n = applicationInterceptors;
    // the network interceptor argument is not kept
    this.o = null;

    this.p = useHttpGetMethod;
    this.q = sendQueryDocument;
    this.r = enableAutoPersistedQueries;
    this.s = writeToNormalizedCache;

  }

  /**
   * Each query gets its own builder, so settings copied into one call are not shared with another,
   * apart from the shared objects f and l.
   */
  public <D extends m_2.a, T, V extends m_2.b> f<T> a(o_2<D, T, V> query) {
    e.a.a.n.f.b<T> callBuilder=new e.a.a.n.f.b<>();
    callBuilder.a_4=query;
    callBuilder.b=this.a_4;
    callBuilder.c=this.b_4;
    callBuilder.d=this.c;
    callBuilder.e_4=this.h;
    callBuilder.f=this.f;
    callBuilder.g=this.e_4;
    callBuilder.h=this.d;
    callBuilder.i=this.i;
    callBuilder.j=this.j;
    callBuilder.s=this.l;
    callBuilder.l=this.g;
    callBuilder.m=this.k;
    callBuilder.n=this.m;
    callBuilder.o=this.n;

     callBuilder.p=null;

    // Each call gets its own new mutable lists, so adding to one call's lists does not touch
    // another call's lists.
    callBuilder.r = new ArrayList<>(Collections.emptyList());
    callBuilder.q =new ArrayList<>(Collections.emptyList());
    // The flags keep their order but change letters: p goes to t, q to v, r to w and s to x.
    callBuilder.t=this.p;
    callBuilder.v=this.q;
    callBuilder.w=this.r;
    callBuilder.x=this.s;
    return new e.a.a.n.f<>(callBuilder);
  }


  /**
   * Mutable default values; the fields start with preset objects, and the map and lists start
   * empty.
   */
  public static class a {
    public n.e_2.a a_4;
    public y b_4;
    public e.a.a.i.b.a c = e.a.a.i.b.a.a;
    public e.a.a.a.t.a.b.b_2 d = e.a.a.a.t.a.b.a_4;
    public e.a.a.k.b e_4 = e.a.a.k.a.b;
    public e.a.a.i.a f = e.a.a.i.a.a;
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    public final Map<r, ?> g = new LinkedHashMap<>();
    public final List<e.a.a.m.c_2> h = new ArrayList<>();
    public final List<e.a.a.m.e_2> i = new ArrayList<>();
    public e.a.a.n.l.c_2 j = new e.a.a.n.l.a();
    public i_2<e.a.a.q.d.b> k = e.a.a.a.u.a.n;
    public e.a.a.q.b l = new e.a.a.q.b.a(new e.a.a.q.a());
    public long m = -1;
  }
}
