// Parse backend for the Android app (parse-server 7.x on PostgreSQL); started by start.sh.
const express = require('express');
const { ParseServer } = require('parse-server');

(async () => {
  const server = new ParseServer({
    appId: 'flappybirdturbo',
    masterKey: process.env.PARSE_MASTER_KEY || 'flappybirdturbo-master-dev',
    databaseURI: process.env.DATABASE_URI || 'postgres://flappy:flappy@127.0.0.1:5439/flappy',
    serverURL: 'http://localhost:1337/parse',
    allowClientClassCreation: true, // the app creates rank_producao by saving into it
    enforcePrivateUsers: false, // the ranking reads other players' usernames
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.listen(1337, '127.0.0.1', () => console.log('parse-server on http://localhost:1337/parse'));
})().catch((e) => { console.error(e); process.exit(1); });
