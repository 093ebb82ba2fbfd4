package result

data class Success(val data: Any): Result()
