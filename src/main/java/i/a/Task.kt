package i.a

/**
 * A unit of work queued on an EventLoop; T is the type of the result it delivers.
 */
internal abstract class Task<T> : Runnable
