package i.a

/**
 * Base of the loops and contexts that run tasks.
 */
internal abstract class BaseDispatcher
