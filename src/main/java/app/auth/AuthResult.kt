package app.auth

// The sign-in state that AuthRepository.authStateFlow gives: Success (signed in) or Failure.
interface AuthResult
